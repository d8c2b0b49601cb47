package app.res2

import android.net.ConnectivityManager
import android.net.Network
import app.dimen.AppDispatchers
import kotlinx.coroutines.launch

class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {
    /**
     * ConnectivityManager invokes these callbacks on its own thread, so work goes to
     * AppDispatchers.appScope.
     */
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        AppDispatchers.appScope.launch { }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
    }
}
