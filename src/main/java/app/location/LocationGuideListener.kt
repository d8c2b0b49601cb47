/*
 * Counterpart of LocationFixListener for the location guide: it marks the shared flag as resolved
 * and passes the position to handleGuideLocation. That call is launched in the guide activity's
 * lifecycleScope, so it is cancelled when that activity is destroyed.
 */
package app.location

import android.location.Location
import androidx.lifecycle.lifecycleScope
import app.dispatch4.ElectionClickHandler
import com.telrenia.android.localnews.model.ext.MultiActionClickListener
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class LocationGuideListener(
    private val resolved: Ref.BooleanRef,
    locator: CityLocator,
    private val activity: LocationGuideActivity,
    private val scope: ElectionClickHandler,
    private val cityModel: MultiActionClickListener,
) : t6.a_2 {
    override fun a(location: Location?) {
        location.toString()
        resolved.element = true
        val fixedLocation = location!!
        activity.lifecycleScope.launch {
            handleGuideLocation(fixedLocation, cityModel, scope, activity)
        }
    }
}
