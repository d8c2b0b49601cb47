/*
 * Waits one second, then makes the given switch clickable once more.
 */
package app.settings

import androidx.appcompat.widget.SwitchCompat
import kotlinx.coroutines.delay

class HeadlineSwitchEnableTask(private val switchCompat: SwitchCompat) {

    suspend operator fun invoke() {

        delay(1000L)
        switchCompat.isClickable = true
    }
}
