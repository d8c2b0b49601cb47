package com.telrenia.android.localnews.network.req

/**
 * One page of a list. token asks the server for the next page (empty: no more); nextPage is the
 * next page number for numbered lists.
 */
data class PageResponse<T>(
    val token: String = "",
    val list: List<T>? = null,
    val nextPage: Int = 0,
    val maxCreateTime: Long = 0,
    val minCreateTime: Long = 0,
    val sourceTag: String = "",
    val total: Int = 0,
    val requestId: String = "",
    /** A topic's page: the topic its news belong to. */
    val topicId: String = ""
) {
    fun hasNext(): Boolean = token.isNotEmpty() || nextPage > 0
}
