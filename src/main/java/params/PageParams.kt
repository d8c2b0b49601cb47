package params

/** Puts a paged request's page number and page size into its parameter map under the keys the endpoint reads. */
object PageParams {
    fun putPage(page: Int, map: MutableMap<String, Any?>, pageKey: String, size: Int, sizeKey: String) {
        map[pageKey] = page
        map[sizeKey] = size
    }
}
