/*
 * Waits one second, then makes the notification screen's switchDisturb clickable again; cancelling
 * the coroutine during the delay leaves it unclickable.
 */
package app.settings

import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import kotlinx.coroutines.delay

class DisturbSwitchEnabler(
    private val activity: NewsNotificationSettingsActivity,
) {
    suspend fun enable() {
        delay(1000L)
        activity.binding.switchDisturb.isClickable = true
    }
}
