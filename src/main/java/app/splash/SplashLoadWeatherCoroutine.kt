package app.splash

import app.location.CityLocator.CityLocatorHelper
import app.repository.weather.MMKVWeatherRepository as WeatherRepository

/**
 * A helper class used by [SplashViewModel] to fetch weather asynchronously.
 */
internal class SplashLoadWeatherCoroutine(private val viewModel: SplashViewModel) {

    suspend operator fun invoke() {
        // The caller launches this on the IO dispatcher, so the result is posted rather than set.
        val city = CityLocatorHelper.getCurrentCity()
        val weatherInfo = WeatherRepository.requestWeather(city)?.current
        viewModel.weatherInfo.postValue(weatherInfo)
    }
}
