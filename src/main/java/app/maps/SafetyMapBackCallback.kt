/*
 * Intercepts back presses on the safety map, running handleBack before closing the activity.
 */
package app.maps

import androidx.activity.OnBackPressedCallback
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity

class SafetyMapBackCallback(
    val activity: SafetyMapActivity,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.handleBack()
        activity.finish()
    }
}
