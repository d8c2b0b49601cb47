package app.maps

import app.dimen.CacheStore
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.rsp.QuerySafetyReportAndNewsResp

/**
 * The safety map's data from the server: the reports of a city (or of its state) by category for a
 * period, with the latest news of each category, and the crime categories, which are kept in MMKV
 * ("KEY_CRIME_TYPE_CONFIG") for the map, the report page and the grid.
 */
object SafetyReportRepository {
    private const val KEY_CRIME_TYPE_CONFIG = "KEY_CRIME_TYPE_CONFIG"

    /**
     * The reports of [city] (its state when [forCity] is 0) for [reportType] (1 yesterday, 2 the
     * last 7 days, 3 the last 30), with each category's news when [withNews] is 1, for one
     * [categoryKey] or "all"; null when the server can't be reached.
     */
    suspend fun querySafetyReportAndNews(city: City, reportType: Int, forCity: Int, withNews: Int, categoryKey: String): QuerySafetyReportAndNewsResp? {
        if (!CacheStore.containsKey(KEY_CRIME_TYPE_CONFIG)) keepCrimeTypes()
        val params = hashMapOf<String, Any>(
            "adminName" to city.stateName, "country" to city.iso, "reportType" to reportType, "forCity" to forCity,
            "needNews" to withNews, "categoryKey" to categoryKey,
        )
        if (forCity == 1) {
            params["cityName"] = city.cityName
            params["serviceCityId"] = city.serviceCityId
        }
        val result = NewsApiHolder.collectAll { fetchSafetyReportAndNews(params) }
        return if (result.error == null) result.response?.data else null
    }

    /** After the map closes, the crime categories are fetched again, so its next opening shows the server's current ones. */
    suspend fun onMapClosed() {
        keepCrimeTypes()
    }

    private suspend fun keepCrimeTypes() {
        NewsApiHolder.fetchWithRetry(NewsApiHolder.fetchAsFlow { it.fetchCrimeTypes() }, onError = {}) { config ->
            if (config != null) CacheStore.put(config, KEY_CRIME_TYPE_CONFIG)
        }
    }
}
