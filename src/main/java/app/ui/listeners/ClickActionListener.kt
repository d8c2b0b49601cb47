/*
 * Dispatches a click to one of three handlers chosen by kind, casting target and payload to that
 * kind's types. Kind 0 dismisses the mock-location dialog once both coordinates parse. Kind 1
 * either reloads user info or opens wireless settings, depending on the clicked view's Boolean
 * tag. Other kinds forward the click to a DialogClickListener and then dismiss the Snackbar.
 */
package app.ui.listeners

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.binding.LocationForm
import app.dialog.DialogClickListener
import app.font.NoNetworkView
import com.google.android.material.snackbar.Snackbar
import com.telrenia.android.localnews.core.location.mock.LocationMockDialogFragment
import com.telrenia.android.localnews.ui.user.UserHomePageActivity

class ClickActionListener(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val form = target as LocationForm
                val dialog = payload as LocationMockDialogFragment
                try {
                    // The parsed values are discarded; input such as "abc" throws
                    // NumberFormatException, which skips the dismissal and leaves the dialog open.
                    form.latitudeInput.text.toString().toDouble()
                    form.longitudeInput.text.toString().toDouble()
                    dialog.dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val activity = payload as UserHomePageActivity
                // The tag must be a Boolean; a null or other tag throws here.
                val isBindAction = view.tag as Boolean
                if (isBindAction) {
                    val layout = target as NoNetworkView
                    layout.visibility = View.GONE
                    activity.loadUserInfo()
                } else {
                    // Set before the resolve check, so it stays true even when no settings screen
                    // can be launched.
                    activity.openedNetworkSettings = true
                    val settingsIntent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    if (settingsIntent.resolveActivity(activity.packageManager) != null) {
                        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(settingsIntent)
                    }
                }
            }
            else -> {
                val snackbar = target as Snackbar
                (payload as DialogClickListener).onClick(view)
                // Dismissal happens after the listener returns, so an exception from onClick
                // leaves the Snackbar showing.
                snackbar.dismiss()
            }
        }
    }
}
