package app.repository.weather

import app.dimen.CacheStore
import app.user.NewsApiHolder
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.network.rsp.NewsCategory

/**
 * The news categories from the server, kept in MMKV (as arrays, with their top groups beside them):
 * the names the feed shows, the order of the home tabs and the lists of the preference screens.
 */
class CategoryManager {

    /** The server's categories when [remote] (then kept; empty when the request fails), else the kept ones. */
    suspend fun loadCategories(remote: Boolean): List<NewsCategory> = if (remote) fetch().orEmpty() else kept()

    /** The categories of [ids] in the server's order; ids it doesn't know are left out. */
    fun sortIds(ids: List<Int>): List<NewsCategory> = kept().filter { it.id in ids }.sortedBy { it.orderNum }

    /**
     * Fetches the categories and their top groups and keeps them; without [force] the kept ones
     * are used when there are any. A failed request leaves the kept ones.
     */
    suspend fun refresh(force: Boolean): List<NewsCategory> {
        if (!force && kept().isNotEmpty()) return kept()
        return fetch() ?: kept()
    }

    private suspend fun fetch(): List<NewsCategory>? {
        val data = NewsApiHolder.collectAll { fetchMediaCategories() }.response?.data ?: return null
        val list = data.list ?: return null
        CacheStore.put(KEY_LIST, list)
        CacheStore.put(KEY_TOP_LIST, data.topList.orEmpty())
        categories = list
        return list
    }

    companion object {
        private const val KEY_LIST = "key_cache_news_media_category_list_v2"
        private const val KEY_TOP_LIST = "key_cache_news_media_category_top_list_v2"
        private val instance = CategoryManager()

        @Volatile
        private var categories: List<NewsCategory>? = null

        fun getInstance(): CategoryManager = instance

        /** The kept category of [id], or null when it isn't known. */
        fun getCategoryById(id: Int): NewsCategory? = kept().firstOrNull { it.id == id }

        private fun kept(): List<NewsCategory> = categories ?: run {
            val gson = f0_2.getGson()
            (0 until CacheStore.getInt(KEY_LIST + "_array_index")).mapNotNull {
                CacheStore.getString(KEY_LIST + it).takeIf { json -> json.isNotEmpty() }?.let { json -> gson.fromJson(json, NewsCategory::class.java) }
            }.also { if (it.isNotEmpty()) categories = it }
        }
    }
}
