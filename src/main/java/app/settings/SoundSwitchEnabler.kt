/*
 * Waits one second, then makes the notification screen's switchSound clickable again, unless
 * cancelled first.
 */
package app.settings

import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import kotlinx.coroutines.delay

class SoundSwitchEnabler(
    private val activity: NewsNotificationSettingsActivity,
) {
    suspend fun enable() {
        delay(1000L)
        activity.binding.switchSound.isClickable = true
    }
}
