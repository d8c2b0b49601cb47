/*
 * Holds the resume state for the companion's requestWeather; invokeSuspend stores the result, sets
 * the top bit of label and calls it again with null arguments and this continuation. This class
 * does not touch cityKey, weatherReq or result1.
 */
package app.repository.weather

import com.telrenia.android.localnews.weather.req.WeatherReq
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RequestWeatherContinuation(
    private val companion: MMKVWeatherRepository.Companion,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    var cityKey: String? = null
    var weatherReq: WeatherReq? = null
    var result1: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return companion.requestWeather(null, null, null, null, null, this)
    }
}
