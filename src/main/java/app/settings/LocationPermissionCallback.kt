/*
 * Runs when the location-permission screen returns. If coarse location is now granted, it logs the
 * opening, starts location updates and asks for the current city, routing the answer to
 * LocationChooseCallback. Without the permission nothing happens.
 */
package app.settings

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.dimen.Analytics
import app.location.CityLocator.CityLocatorHelper as CityLocator
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment

class LocationPermissionCallback(private val fragment: LocationSettingFragment) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val application = NewsApplication.getContext()
        // Checks the permission itself rather than the result code.
        if (ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            Analytics.logEvent(
                "Location_Permission_Opened",
                "location",
                "CityChoose"
            )

            fragment.run {
                // Skipped when the fragment is detached; in that case requireActivity below throws
                // IllegalStateException.
                activity?.let {
                    CityLocator.requestLocationUpdate(it)
                    CityLocator.initLocation(it)
                }

                CityLocator.requestCityLocation(
                    requireActivity(),
                    LocationChooseCallback(fragment)
                )
            }
        }
    }
}
