/*
 * After a one-second delay, the given switch becomes clickable again.
 */
package app.settings

import androidx.appcompat.widget.SwitchCompat
import kotlinx.coroutines.delay

class TopNewsSwitchEnabler(private val switchView: SwitchCompat) {
    suspend fun enable() {
        delay(1000L)
        switchView.isClickable = true
    }
}
