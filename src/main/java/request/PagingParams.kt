package request

/** The paging a suspend request asks for: pages of [pageSize], [remainLimit] items left to load. */
class PagingParams(
    val pageSize: Int,
    val remainLimit: Int,
)
