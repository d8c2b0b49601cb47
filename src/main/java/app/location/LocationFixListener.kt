/*
 * Receives a position for CityLocator.requestLocation. It sets the shared flag that stops the
 * five-second IP fallback, then resolves the city through handleLocationUpdate.
 */
package app.location

import android.location.Location
import app.location.CityLocator.CityLocatorCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocationFixListener(
    private val received: Ref.BooleanRef,
    private val locator: CityLocator,
    private val fromSettings: Boolean,
    private val callback: (CityLocatorCallback)?,
) : t6.a_2 {
    override fun a(location: Location?) {
        location.toString()
        received.element = true  // 标记定位源已生效，阻止 IP 兜底
        val fixedLocation = location!!
        // A new scope on Dispatchers.Main that isn't tied to any activity, so the work continues
        // after the requesting screen closes.
        CoroutineScope(Dispatchers.Main).launch {
            handleLocationUpdate(fixedLocation, locator, callback, fromSettings)
        }
    }
}
