package app.settings

import androidx.appcompat.widget.SwitchCompat
import kotlinx.coroutines.delay

class NotificationSwitchEnableTask(private val switchCompat: SwitchCompat) {

    suspend operator fun invoke() {

        // If cancelled during this delay, the switch stays unclickable.
        delay(1000L)

        switchCompat.isClickable = true
    }
}
