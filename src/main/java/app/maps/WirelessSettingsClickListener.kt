/*
 * Click handler for a no-network view. If the network is back, it hides the view and notifies the
 * activity; otherwise it marks a pending settings visit and opens the system wireless settings
 * screen.
 */
package app.maps

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.dimen.NetworkUtils
import app.font.NoNetworkView
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity

class WirelessSettingsClickListener(
    private val view: NoNetworkView,
    private val activity: SafetyReportActivity,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (NetworkUtils.isNetworkAvailable(view.context)) {
            view.visibility = View.GONE
            activity.onWirelessConnected()

        } else {
            // The flag is set even when no settings screen can be opened.
            activity.pendingWirelessSettings = true
            val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
            // Starting an intent that no activity resolves would throw, so the launch is skipped
            // in that case.
            if (intent.resolveActivity(activity.packageManager) != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
        }
    }

}
