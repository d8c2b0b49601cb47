/*
 * Applies a city returned by another screen to WeatherDetailActivity. It stores the city's id,
 * ASCII name and coordinates on the activity, shows the city name, then reloads weather, alerts
 * and news for that city. A null result leaves the page unchanged.
 */
package app.weather

import androidx.activity.result.ActivityResultCallback
import app.binding.WeatherDetailBinding
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity

class CitySelectedCallback(
    val activity: WeatherDetailActivity,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(p1: Any?) {
        // Any non-null result that is not a City throws ClassCastException here.
        val result = p1 as City?
        result?.let {
            activity.cityId = it.serviceCityId
            activity.cityNameAscii = it.cityNameAscii
            activity.lat = it.lat
            activity.lng = it.lng
            activity.binding.tvCityName.text = result.cityName
            activity.viewModel.loadWeather(
                activity.cityId!!,
                activity.cityNameAscii,
                activity.lat,
                activity.lng
            )
            activity.loadAlertWeather(result)

            News().type = "weather"
            val viewModel = activity.viewModel
            // An empty string stands in for a null cityId when loading news.
            val cityId = activity.cityId ?: ""
            viewModel.lastNewsId = ""
            viewModel.loadNews(cityId)
        }
    }
}
