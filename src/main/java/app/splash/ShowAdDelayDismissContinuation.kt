/*
 * Dismisses the dialog, if there is one, allowing state loss, then tells the WeatherCardFragment
 * to proceed to the main screen.
 */
package app.splash

import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.CoroutineScope

internal class ShowAdDelayDismissContinuation(
    private val fragment: DialogFragment?,
    private val activity: WeatherCardFragment
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        fragment?.dismissAllowingStateLoss()
        activity.proceedToMain()
    }
}
