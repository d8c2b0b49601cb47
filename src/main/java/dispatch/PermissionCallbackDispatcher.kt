package dispatch

import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import permission.PermissionCallback

/**
 * The answer to the location guide's permission request (kind 1): as in the guide's own
 * request, the current city is shown once the permission is granted.
 */
class PermissionCallbackDispatcher(private val activity: LocationGuideActivity, private val kind: Int) : PermissionCallback {
    override fun onGranted(permissions: ArrayList<String>, allGranted: Boolean) {
        activity.showCurrentCity()
    }
}
