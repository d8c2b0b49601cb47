/*
 * Holds the resume state for the companion's getWeatherBackground; invokeSuspend stores the
 * result, sets the top bit of label and calls it again with this continuation. This class neither
 * reads nor writes lang and isNight.
 */
package app.repository.weather

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class GetWeatherBackgroundContinuation(
    private val companion: MMKVWeatherRepository.Companion,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    var lang: String? = null
    var isNight: Boolean = false

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return companion.getWeatherBackground(null, false, this)
    }
}
