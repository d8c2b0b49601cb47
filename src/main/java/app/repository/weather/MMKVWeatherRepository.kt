package app.repository.weather

import app.dimen.CacheStore
import app.user.NewsApiHolder
import com.bumptech.glide.Glide
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.weather.data.WeatherAlert
import com.telrenia.android.localnews.weather.data.WeatherAlertRsp
import com.telrenia.android.localnews.weather.data.WeatherBackgroundRsp
import com.telrenia.android.localnews.weather.data.WeatherDetailRsp
import com.telrenia.android.localnews.weather.req.WeatherReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The weather of a city from the server. The last answer for each city is kept in MMKV, so the
 * weather and its warnings still show when the server can't be reached.
 */
class MMKVWeatherRepository {
    companion object {
        private var backgrounds: WeatherBackgroundRsp? = null

        /** The request for a city: the server finds it by its id, else by its position. */
        fun getWeatherReq(cityId: String, countryCode: String, lat: Double?, lon: Double?): WeatherReq =
            WeatherReq(lat?.toString() ?: "", lon?.toString() ?: "", cityId, countryCode)

        /** The weather of [city] now, by hour and by day; the kept answer when the request fails (null without one). */
        suspend fun requestWeather(city: City): WeatherDetailRsp? {
            val cityKey = "key_weather_detail_" + city.serviceCityId
            val req = getWeatherReq(city.serviceCityId, city.iso, city.lat, city.lng)
            @Suppress("UNCHECKED_CAST")
            val result = NewsApiHolder.collectAll { RequestWeatherLambda(req).invoke(this) as BaseResponse<WeatherDetailRsp> }
            val data = result.response?.data
            if (result.error == null && data != null) {
                CacheStore.put(data, cityKey)
                return data
            }
            return kept(cityKey, WeatherDetailRsp::class.java)
        }

        /** The weather warnings of [city]; the kept ones when the request fails. */
        suspend fun getWeatherAlert(city: City): List<WeatherAlert> {
            val cityKey = "key_weather_alert_" + city.serviceCityId
            val req = getWeatherReq(city.serviceCityId, city.iso, city.lat, city.lng)
            val result = NewsApiHolder.collectAll { fetchWeatherAlerts(req) }
            val data = result.response?.data
            if (result.error == null && data != null) {
                CacheStore.put(data, cityKey)
                return data.list.orEmpty()
            }
            return kept(cityKey, WeatherAlertRsp::class.java)?.list.orEmpty()
        }

        /**
         * The background picture for a condition's wording, at night or by day, as a file on the
         * device (fetched once, then kept in Glide's cache); null when the server has none or it
         * can't be fetched.
         */
        suspend fun getWeatherBackground(description: String, isNight: Boolean): String? {
            val list = backgrounds ?: NewsApiHolder.collectAll { fetchWeatherBackgrounds() }.response?.data?.also { backgrounds = it }
            val url = (if (isNight) list?.night else list?.day)?.get(description) ?: return null
            return withContext(Dispatchers.IO) {
                runCatching { Glide.with(NewsApplication.getContext()).downloadOnly().load(url).submit().get().path }.getOrNull()
            }
        }

        private fun <T> kept(key: String, type: Class<T>): T? =
            CacheStore.getString(key).takeIf { it.isNotEmpty() }?.let { f0_2.getGson().fromJson(it, type) }
    }
}
