// Stand-in for the device advertising-id lookup (Play services' ads identifier is not served here): there is no advertising id, so the bridge is never answered.
package gl

import android.app.Application
import ids.IdCallbackBridge

object AdvertisingIdFetcher {
    @JvmStatic
    fun fetch(application: Application, bridge: IdCallbackBridge) {
    }
}
