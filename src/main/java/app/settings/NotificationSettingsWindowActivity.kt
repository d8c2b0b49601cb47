/*
 * Lets the notification settings screen show over the lock screen and turn the display on, set up
 * before super.onCreate.
 */
package app.settings

import android.os.Build
import android.os.Bundle
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity

class NotificationSettingsWindowActivity: NewsNotificationSettingsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // These setters exist only from API 27; older releases add window flags directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(0x280000)
        }

        super.onCreate(savedInstanceState)
    }
}
