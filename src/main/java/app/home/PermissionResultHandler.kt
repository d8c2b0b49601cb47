/*
 * Handles activity results chosen by kind. One kind handles the location-permission result for the
 * city search screen, and any other kind takes a boolean result that loads pictures when true.
 */
package app.home

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity
import com.telrenia.android.localnews.ui.settings.guide.location.LocationPermissionGuideActivity
import kotlinx.coroutines.launch
import app.location.CityLocator
import app.dimen.Analytics

public class PermissionResultHandler(
    val target: Any,
    val kind: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(p1: Any?) {
        when(kind) {
            0->{
                (target as CitySearchFragment).run {
                    val fragmentActivity = requireActivity()
                    // Denied with no rationale to show is checked first. If the permission is
                    // granted, location updates start. Any remaining denial sends a location event
                    // with code -1 and an empty string, which a listener that updates only on code
                    // 0 ignores.
                    if (ContextCompat.checkSelfPermission(fragmentActivity, "android.permission.ACCESS_COARSE_LOCATION") != 0
                        && !ActivityCompat.shouldShowRequestPermissionRationale(fragmentActivity, "android.permission.ACCESS_COARSE_LOCATION")) {
                        // Permission denied permanently: open the guide page instead of asking again
                        activityLauncher.launch(Intent(NewsApplication.getContext(), LocationPermissionGuideActivity::class.java).apply {
                            putExtra("from", "CityChoose")
                        })
                    } else if (ContextCompat.checkSelfPermission(NewsApplication.getContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                        Analytics.logEvent("Location_Permission_Opened", "location", "CityChoose")
                        val hostActivity = activity
                        // activity is null once the fragment is detached. In that case the grant
                        // is logged but no location work starts.
                        if (hostActivity != null) {
                            CityLocator.CityLocatorHelper.requestLocationUpdate(hostActivity)
                            CityLocator.helper.initLocation(hostActivity)
                        }
                    } else {
                        CityLocator.CityLocatorHelper.sendLocationEvent(-1, "")
                    }
                }
            }
            else->{
                // Only a Boolean true proceeds. False, null or any other value is ignored.
                if (p1 == true) {
                    (target as SelectPicActivity).run {
                        lifecycleScope.launch { loadPictures() }
                    }
                }
            }
        }
    }
}
