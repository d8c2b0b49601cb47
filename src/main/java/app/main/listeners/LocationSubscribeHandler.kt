/*
 * Event callback chosen by id: id 0 takes a LocationModifyOpenEvent and any other id a
 * SubscribeEvent, each starting a coroutine in the activity's lifecycleScope, so the work is
 * cancelled when the activity is destroyed.
 */
package app.main.listeners

import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.core.eventbus.SubscribeEvent
import com.telrenia.android.localnews.ui.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LocationSubscribeHandler(val activity: MainActivity, val id: Int):
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when(id) {
            0 -> {
                val event = it as LocationModifyOpenEvent
                activity.lifecycleScope.launch { locationModifyCoroutine(event, activity) }
            }
            else -> {
                it as SubscribeEvent
                activity.lifecycleScope.launch { fcmTokenCheckCoroutine() }
            }
        }
    }
}
