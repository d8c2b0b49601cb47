/*
 * Suspends for one second, then lets the given switch take clicks again.
 */
package app.settings

import androidx.appcompat.widget.SwitchCompat
import kotlinx.coroutines.delay

class EditNewsSwitchEnableTask(private val switchCompat: SwitchCompat) {

    suspend operator fun invoke() {

        delay(1000L)

        switchCompat.isClickable = true
    }
}
