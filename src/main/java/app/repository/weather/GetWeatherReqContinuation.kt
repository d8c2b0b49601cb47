/*
 * Holds the resume state for the companion's getWeatherReq; invokeSuspend stores the result, sets
 * the top bit of label and calls it again with null arguments and this continuation. This class
 * does not touch cityName, countryCode, latitude, longitude or locale.
 */
package app.repository.weather

import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class GetWeatherReqContinuation(
    private val companion: MMKVWeatherRepository.Companion,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    var cityName: String? = null
    var countryCode: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var locale: Mutex? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return companion.getWeatherReq(null, null, null, null, this)
    }
}
