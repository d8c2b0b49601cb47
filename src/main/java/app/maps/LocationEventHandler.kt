/*
 * Reacts to location results for the safety map, with kind choosing the role: kind 0 takes a
 * LocationEvent, and any other kind takes a Throwable and logs its stack trace on the main
 * dispatcher.
 */
package app.maps

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.dimen.ViewUtils
import app.location.CityLocator
import app.res2.StringRes
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocationEventHandler(
    val activity: SafetyMapActivity,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any?  = when (kind) {
0 -> {
        val event = p1 as LocationEvent
        // Code 0 is treated as success: the current city is read, shown in the top bar, and the
        // data reloaded. Any other code only shows a failure toast.
        if (event.code == 0) {
            activity.city = CityLocator.CityLocatorHelper.getCurrentCity()
            activity.binding.layoutTop.tvCity.text = activity.city.displayCityName
            activity.loadData()
        } else {
            ViewUtils.showToast(activity.getString(StringRes.App_Location_Failed))
        }
        Unit
    }

else -> {
        val e = p1 as Throwable
        activity.lifecycleScope.launch(Dispatchers.Main) {
            Log.e(activity.tag, e.stackTraceToString())
        }
        Unit
    }

}

}
