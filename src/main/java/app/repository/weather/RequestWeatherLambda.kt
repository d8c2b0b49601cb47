/*
 * Suspending call that runs fetchWeatherDetail on the given NewsApiService with the stored
 * WeatherReq and returns its result unchanged.
 */
package app.repository.weather

import app.user.NewsApiService
import com.telrenia.android.localnews.weather.req.WeatherReq

class RequestWeatherLambda(
    private val req: WeatherReq,
) : suspend (NewsApiService) -> Any? {
    override suspend operator fun invoke(scope: NewsApiService): Any? = scope.fetchWeatherDetail(req)
}
