/*
 * Handles the result of the permission step started by CityLocator.requestLocation. It first marks
 * the shared flag as resolved, so the IP fallback no longer runs. If the activity is still alive,
 * location requests are allowed and MapServiceChecker reports availability, it calls
 * locator.locationManager.a again with true as the second argument. Otherwise it reports -2 with
 * the result's text.
 */
package app.location

import android.app.Activity
import app.location.CityLocator.CityLocatorCallback
import app.maps.MapServiceChecker
import com.google.android.exoplayer2.analytics.d0_2
import com.telrenia.android.localnews.NewsApplication
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class LocationPermissionListener(
    private val resolved: Ref.BooleanRef,
    private val activityRef: WeakReference<Activity>,
    private val locator: CityLocator,
    private val forceRefresh: Boolean,
    private val callback: (CityLocatorCallback)?,
) : s6.a_2 {
    override fun a(result: s6.b_2) {
        resolved.element = true
        val activity = activityRef.get()
        if (activity != null && NewsApplication.canRequestLocation &&
            MapServiceChecker.isAvailable(activity)
        ) {
            // forceRefresh carries requestLocation's fromSettings value.
            val fixCallback = com.google.firebase.remoteconfig.internal.c_2(locator, callback, forceRefresh)
            val errorCallback = d0_2(5, locator, callback)
            locator.locationManager.a(activity, true, fixCallback, errorCallback)
        } else {
            val errorMsg = result.toString()
            CityLocator.notifyError(callback, -2, errorMsg)
        }
    }
}
