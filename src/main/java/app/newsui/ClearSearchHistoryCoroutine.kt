/*
 * Stores an empty list under the search history key and publishes it to the view model.
 */
package app.newsui

import app.dimen.CacheStore

fun clearSearchHistory(bundle: SearchViewModel) {
    val key = "key_cache_search_history_list"
    val localList = bundle.searchHistory
    val dataList = arrayListOf<String>()
    CacheStore.put(key, dataList)
    localList.value = dataList
}
