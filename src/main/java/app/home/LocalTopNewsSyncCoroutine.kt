/*
 * Builds the request map for the local top-news call and returns the API response unchanged; the
 * current service city id is added only when it is non-empty.
 */
package app.home

import android.text.TextUtils
import app.user.NewsApiService
import app.location.CityLocator
import java.util.HashMap
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse

public suspend fun NewsApiService.fetchLocalTopNewsSync(city: String): BaseResponse<PageResponse<News>> {
    val serviceCityId = CityLocator.CityLocatorHelper.getCurrentServiceCityId()
    val requestParams = HashMap<String, Any>()
    // A null or empty id leaves city_id out of the request entirely.
    if (!TextUtils.isEmpty(serviceCityId)) {
        requestParams["city_id"] = serviceCityId
    }
    requestParams["city"] = city
    return fetchLocalTopNews(requestParams)
}
