/*
 * Loads the news of one safety event page by page. newInstance stores the query in the arguments,
 * which the lazy fields read back; requestEventList sends them with the page token. Each answer
 * adds its rows to [items] and shows a copy of that list. An empty token in an answer ends the
 * paging.
 */
package com.telrenia.android.localnews.ui.maps

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.dimen.BlockUserHelper
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.FollowCityReq
import com.telrenia.android.localnews.ui.base.NewsListFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The news of one safety event (a crime category of a city or state for a period), page by page. */
class EventNewsListFragment : NewsListFragment() {

    /**
     * Bundle.getInt gives 0 for a missing key, so the default after ?: applies only when there are
     * no arguments at all.
     */
    val scene by lazy { arguments?.getInt("KEY_SCENE") ?: 1 }
    val reportType by lazy { arguments?.getInt("KEY_REPORT_TYPE") ?: 0 }
    val topCategory by lazy { arguments?.getString("KEY_TOP_CATEGORY").orEmpty() }
    val category by lazy { arguments?.getString("KEY_CATEGORY").orEmpty() }
    val lat by lazy { arguments?.getDouble("KEY_LAT") ?: 0.0 }
    val lon by lazy { arguments?.getDouble("KEY_LON") ?: 0.0 }
    val country by lazy { arguments?.getString("KEY_COUNTRY").orEmpty() }
    val adminName by lazy { arguments?.getString("KEY_ADMIN_NAME").orEmpty() }
    val cityName by lazy { arguments?.getString("KEY_CITY_NAME").orEmpty() }
    val cityId by lazy { arguments?.getString("KEY_CITY_ID").orEmpty() }
    val forCity by lazy { arguments?.getInt("KEY_FOR_CITY") ?: 1 }

    /** The token of the next page ("" for the first). */
    var token = ""
    private var hasMore = true
    private var loadJob: Job? = null
    private val items = ArrayList<NewsModel>()

    override fun initArguments() {
        type = "EventNewsList"
        super.initArguments()
    }

    /** Loads the next page of the event's news; [refresh] starts the list over. */
    fun requestEventList(refresh: Boolean) {
        // A refresh cancels the running request, so a page of the old list cannot arrive after the
        // reset.
        if (refresh) {
            loadJob?.cancel()
            token = ""
            hasMore = true
        }
        // Only one request runs at a time, and no request is sent once the last page has arrived.
        if (!hasMore || loadJob?.isActive == true) return
        val params = hashMapOf<String, Any>(
            "token" to token, "scene" to scene, "report_type" to reportType, "top_category" to topCategory,
            "category" to category, "lat" to lat, "lon" to lon, "country" to country, "admin_name" to adminName,
            "city_name" to cityName, "city_id" to cityId, "for_city" to forCity,
        )
        loadJob = lifecycleScope.launch {
            // On an error the rows already loaded are shown again.
            NewsApiHolder.fetchWithRetry(NewsApiHolder.fetchAsFlow { it.fetchCitySafetyNews(params) }, onError = { handleData(ArrayList(items)) }) { page ->
                if (token.isEmpty()) items.clear()
                token = page?.token.orEmpty()
                // For example, a token "abc" keeps paging and an empty or missing token ends it.
                hasMore = token.isNotEmpty()
                // News that BlockUserHelper reports as blocked are left out.
                page?.list.orEmpty().filter { !BlockUserHelper.isNewsBlocked(it) }.forEach { items.add(NewsModel.CommonNewsItem(it)) }
                // A new list is passed each time, so rows added later do not change the list
                // already handed over.
                handleData(ArrayList(items))
            }
        }
    }

    /** Follows the event's city (the follow popup's button), so that its news come to the Local tab; a failure is dropped. */
    suspend fun followEventNews() {
        NewsApiHolder.fetchWithRetry(NewsApiHolder.fetchAsFlow { it.followCity(FollowCityReq(cityId, 1)) }, onError = {})
    }

    override fun loadMore() = requestEventList(false)

    override fun refresh() = requestEventList(true)

    companion object {
        fun newInstance(
            scene: Int, reportType: Int, title: String, topCategory: String, lat: Double, lon: Double, category: String,
            country: String, adminName: String, cityName: String, cityId: String, forCity: Int,
        ) = EventNewsListFragment().apply {
            arguments = bundleOf(
                "KEY_SCENE" to scene, "KEY_REPORT_TYPE" to reportType, "KEY_TITLE" to title, "KEY_TOP_CATEGORY" to topCategory,
                "KEY_LAT" to lat, "KEY_LON" to lon, "KEY_CATEGORY" to category, "KEY_COUNTRY" to country,
                "KEY_ADMIN_NAME" to adminName, "KEY_CITY_NAME" to cityName, "KEY_CITY_ID" to cityId, "KEY_FOR_CITY" to forCity,
            )
        }
    }
}
