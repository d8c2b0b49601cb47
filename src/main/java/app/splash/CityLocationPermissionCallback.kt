/*
 * Handles the outcome of location permission requests and permission guide screens for three host
 * screens, chosen by kind: 0 for NewGuideLocationActivity, 1 for CitySearchActivity, and any other
 * value for LocationActivity. Each branch casts both the result and the host to the types it
 * expects, so a kind that doesn't match them throws ClassCastException. No branch reads the result
 * value; each one checks ACCESS_COARSE_LOCATION again instead. When the permission is granted, the
 * branch logs Location_Permission_Opened and starts CityLocator's location work.
 */
package app.splash

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.dimen.Analytics
import app.location.CityLocator
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.settings.guide.location.LocationPermissionGuideActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity

internal class CityLocationPermissionCallback(
    private val activity: BaseDialogActivity<*>,
    private val kind: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        val activityDelegate = activity
        val locator = CityLocator.helper
        when (kind) {
            0 -> {
                // Kind 0 expects an ActivityResult, but only the current permission state decides
                // what happens.
                result as ActivityResult
                val activity = (activityDelegate as NewGuideLocationActivity)
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    Analytics.logEvent(
                        "Location_Permission_Opened",
                        "location",
                        "CityChoose"
                    )
                    locator.initLocation(activity)
                }
                // Runs whether or not permission was granted, after initLocation in the granted
                // case; the other two branches call these in the reverse order and only when
                // granted.
                CityLocator.helper.requestLocationUpdate(activity)
            }

            1 -> {
                // The Boolean from the permission request is cast but never read.
                result as Boolean
                val activity = (activityDelegate as CitySearchActivity)
                // When permission is not granted and there is no rationale to show, the user is
                // sent to LocationPermissionGuideActivity, tagged from CityChoose, instead of
                // being asked again.
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) {
                    val intent = Intent(activity.applicationContext, LocationPermissionGuideActivity::class.java)
                    intent.putExtra("from", "CityChoose")
                    // If resultLauncher is null, nothing is launched and no location event is
                    // sent.
                    activity.resultLauncher?.launch(intent)
                } else {
                    if (ContextCompat.checkSelfPermission(
                            activity.applicationContext,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        Analytics.logEvent(
                            "Location_Permission_Opened",
                            "location",
                            "CityChoose"
                        )
                        CityLocator.helper.requestLocationUpdate(activity)
                        locator.initLocation(activity)
                    } else {
                        // If permission is denied but a rationale can still be shown, CityLocator
                        // gets -1 and an empty string instead of starting location updates.
                        CityLocator.helper.sendLocationEvent(-1, "")
                    }
                }
            }

            else -> {
                // Same flow as kind 1, except that the host is LocationActivity and the guide
                // opens through its settingsLauncher.
                result as Boolean
                val activity = (activityDelegate as LocationActivity)
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) {
                    val intent = Intent(activity.applicationContext, LocationPermissionGuideActivity::class.java)
                    intent.putExtra("from", "CityChoose")
                    activity.settingsLauncher?.launch(intent)
                } else {
                    if (ContextCompat.checkSelfPermission(
                            activity.applicationContext,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        Analytics.logEvent(
                            "Location_Permission_Opened",
                            "location",
                            "CityChoose"
                        )
                        CityLocator.helper.requestLocationUpdate(activity)
                        locator.initLocation(activity)
                    } else {
                        CityLocator.helper.sendLocationEvent(-1, "")
                    }
                }
            }

        }
    }
}
