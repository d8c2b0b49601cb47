/*
 * Acts as a Clock supplier and a permission callback, with its behavior chosen by type and source.
 * get builds a CheckRewardContinuation for type 0 and returns source unchanged otherwise. A
 * permission result records analytics when denied is true and then asks the LocationGuideActivity
 * to locate the city.
 */
package location.permission

import android.content.Context
import app.callbacks.ActionHandler
import app.dimen.Analytics
import app.factory.Clock
import app.permission.PermissionCallback
import app.task.AnalyticsEvent
import app.task.updateTaskItem
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import da.u_2 as CheckRewardContinuation
import ui.ViewActionHandler

class SwitchProvider(val source: Any?, val type: Int) : Clock, PermissionCallback {

    override fun get(): Any? = when (type) {
        // Type 0 needs source to be another SwitchProvider whose own source is a Context; each get
        // call builds a new instance.
        0 -> CheckRewardContinuation(
            (source as SwitchProvider).source as Context,
            "com.google.android.datatransport.events",
            CheckRewardContinuation.databaseVersion
        )

        else -> source
    }

    override fun onPermissionsRationale(permissions: ArrayList<String>, denied: Boolean) {}
    override fun onPermissionsResult(permissions: ArrayList<String>, denied: Boolean) {
        // Any throwable from the casts, the analytics calls or locateCity is printed, so this
        // callback does not throw.
        try {
            if (denied) {
                Analytics.onLocationPermissionGranted()
                updateTaskItem(AnalyticsEvent.LOCATION_PERMISSION, 0L)
            }

            (source as LocationGuideActivity).locateCity(
                ViewActionHandler(source, 1),
                ActionHandler(source, 6)
            )
         } catch (e: Throwable) {
            e.printStackTrace()
         }
    }
}
