package app.dispatch4

import android.Manifest
import android.view.View
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import dispatch.PermissionCallbackDispatcher
import permission.PermissionRequest

/**
 * The allow tap of the location guide's permission dialog (kind 28): asks for the coarse
 * location permission, as the guide does when no explanation is due.
 */
class HostActionFunction(private val activity: LocationGuideActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        PermissionRequest(activity)
            .addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .request(PermissionCallbackDispatcher(activity, 1))
    }
}
