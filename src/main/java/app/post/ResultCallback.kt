/*
 * Handles activity results for two screens, chosen by kind. Kind 0 treats the result as a picked
 * subject and adds it as a tag on the post activity. Any other kind ignores the value and checks
 * coarse location permission itself. When the permission is granted, it logs an analytics event,
 * starts location updates and asks the location guide activity to locate the city.
 */
package app.post

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.callbacks.ActionHandler
import app.dimen.Analytics
import app.location.CityLocator
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import ui.ViewActionHandler

internal class ResultCallback(private val target: BaseDialogActivity<*>, private val kind: Int) :
    ActivityResultCallback<Any?> {
    override fun onActivityResult(value: Any?) {
        when (kind) {
            0 -> {
                // Here the target must be a PostActivity. A null result adds no tag.
                val subject = value as SubjectResp?
                if (subject != null) {
                    (target as PostActivity).addSelectTag(subject)
                }
            }
            else -> {
                // The granted state is read from the system rather than from the result value, so
                // a denied request does nothing at all.
                if (ContextCompat.checkSelfPermission(
                        NewsApplication.getContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    Analytics.logEvent(
                        "Location_Permission_Opened",
                        "location",
                        "First_CityChoose_Search"
                    )
                    // If a non-zero kind comes with any activity other than LocationGuideActivity,
                    // this cast throws ClassCastException.
                    val activity = target as LocationGuideActivity
                    // Location updates are requested and location is initialised before locateCity
                    // runs.
                    CityLocator.helper.apply {
                        requestLocationUpdate(activity)
                        initLocation(activity)
                    }
                    activity.locateCity({ ViewActionHandler(activity, 1)(it) }, ActionHandler(activity, 6))
                }
            }
        }
    }
}
