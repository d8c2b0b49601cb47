/*
 * Builds one page request for a city search and sends it through the API service.
 */
package app.settings

import app.user.NewsApiService
import com.telrenia.android.localnews.network.req.CitySeachReq

class SearchCityRequestCoroutine(
    private val source: CityPagingSource,
    private val page: Int,
    private val pageSize: Int,
    private val lat: Double,
    private val lng: Double,
) {
    /**
     * The query key and session id are read from the paging source each time request runs.
     */
    suspend fun request(data: NewsApiService) =
        data.searchCities(
            CitySeachReq(source.key, page, pageSize, lat, lng, 0, source.searchSessionId)
        )
}
