package weatherdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.CoroutineErrorHandler
import app.repository.weather.MMKVWeatherRepository
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The weather detail page's data: the city's weather now, by hour and by day, and the weather news. */
class WeatherViewModel : ViewModel() {

    val currentWeather = MutableLiveData<WeatherInfo?>()
    val hourlyWeather = MutableLiveData<List<WeatherInfo>>()
    val dailyWeather = MutableLiveData<List<WeatherInfo>>()

    /** The weather news loaded so far (the page adds its ad slots). */
    val newsList = MutableLiveData<List<News>>()

    /** The news the page's card offers (the first weather news). */
    val cardNews = MutableLiveData<News?>()

    /** The last loaded news' id, from which the next page goes on ("" for the first page). */
    var lastNewsId = ""

    private var city = City()
    private val news = ArrayList<News>()

    /** The city the page shows: its server id, plain-letter name and position. */
    fun loadCity(cityId: String, cityNameAscii: String?, lat: Double?, lng: Double?) {
        city = City(serviceCityId = cityId, cityNameAscii = cityNameAscii ?: "", lat = lat ?: 0.0, lng = lng ?: 0.0)
    }

    /** Loads the weather of the city [cityId] (its name and position when given, else the ones loadCity kept). */
    fun loadWeather(cityId: String, cityNameAscii: String? = null, lat: Double? = null, lng: Double? = null) {
        if (cityId != city.serviceCityId || lat != null || lng != null) loadCity(cityId, cityNameAscii ?: city.cityNameAscii.takeIf { cityId == city.serviceCityId }, lat ?: city.lat, lng ?: city.lng)
        val place = city
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            val weather = MMKVWeatherRepository.requestWeather(place) ?: return@launch
            currentWeather.postValue(weather.current)
            hourlyWeather.postValue(weather.hourly.orEmpty())
            dailyWeather.postValue(weather.daily.orEmpty())
        }
    }

    /** Loads the next page of the weather news of [cityId]; an empty [lastNewsId] starts over. */
    fun loadNews(cityId: String) {
        val from = lastNewsId
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            val params = hashMapOf<String, Any>("city_id" to cityId, "last_news_id" to from)
            NewsApiHolder.fetchWithRetry(NewsApiHolder.fetchAsFlow { it.fetchWeatherRelatedNews(params) }, onError = {}) { page ->
                if (from.isEmpty()) news.clear()
                val items = page?.list.orEmpty()
                news.addAll(items)
                items.lastOrNull()?.let { lastNewsId = it.newsId.toString() }
                if (from.isEmpty()) cardNews.postValue(items.firstOrNull())
                newsList.postValue(ArrayList(news))
            }
        }
    }
}
