/*
 * Receiver that, on any broadcast, forces a push task run one second later. A shared timestamp in
 * ViewUtils throttles repeats.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.dimen.AppDispatchers
import app.dimen.ViewUtils
import com.telrenia.android.localnews.core.push.task.PushTaskHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BatteryReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val currentTime = System.currentTimeMillis()
        // ignore repeated broadcasts within 10 seconds
        val elapsed = currentTime - ViewUtils.lastChargeMillis
        // A gap of zero or less is not throttled. For example, a broadcast 4000 ms after the last
        // accepted one returns here, while one 12000 ms after it runs.
        if (1L <= elapsed && elapsed < 10000L) {
            return
        }
        // The time is stored only for accepted broadcasts, so the window counts from the last run.
        ViewUtils.lastChargeMillis = currentTime
        AppDispatchers.appScope.launch {
            delay(1000)
            PushTaskHandler.trigger(force = true)
        }
    }
}
