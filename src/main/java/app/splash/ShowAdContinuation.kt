/*
 * After a six-second wait, opens the main screen through the fragment unless its isFinished flag
 * has been set by then.
 */
package app.splash

import android.text.format.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// 兜底逻辑
internal class ShowAdContinuation(private val activity: WeatherCardFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(6 * DateUtils.SECOND_IN_MILLIS)
        if (activity.isFinished) {
            return
        }
        activity.launchMain()
    }
}
