package app.home

import android.text.TextUtils
import app.user.NewsApiService
import app.location.CityLocator
import java.util.HashMap

public suspend fun NewsApiService.fetchLocalTopNewsSync(city: String): Any? {
    val serviceCityId = CityLocator.getCurrentServiceCityId()
    val requestParams = HashMap<String, Any>()
    // city_id is left out when empty or null, while city is always sent.
    if (!TextUtils.isEmpty(serviceCityId)) {
        requestParams["city_id"] = serviceCityId
    }
    requestParams["city"] = city
    return fetchLocalTopNews(requestParams)
}
