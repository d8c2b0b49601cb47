package privacy

import android.Manifest
import android.app.Activity
import com.hjq.permissions.XXPermissions
import com.telrenia.android.localnews.NewsApplication

/**
 * The precise-location access that follows a location grant: Android may grant only the
 * approximate location, so the precise one is asked for once more until it is held.
 */
object PrivacyHelper {

    fun isReady(): Boolean =
        XXPermissions.isGranted(NewsApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)

    fun requestAccess(activity: Activity) {
        XXPermissions.with(activity).permission(Manifest.permission.ACCESS_FINE_LOCATION).request { _, _ -> }
    }
}
