/*
 * Holds the resume state for the companion's getWeatherAlert; invokeSuspend stores the result,
 * sets the top bit of label and calls getWeatherAlert again with this continuation, returning what
 * it returns.
 */
package app.repository.weather

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class GetWeatherAlertContinuation(
    private val companion: MMKVWeatherRepository.Companion,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return companion.getWeatherAlert(0L, null, this)
    }
}
