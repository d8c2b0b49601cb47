// Stand-in for remote config's Kotlin configUpdates flow listener (not served): the shrunk body that hands an update to the flow's channel.
package com.google.firebase.remoteconfig

import kotlinx.coroutines.channels.SendChannel

@Suppress("ClassName")
class `RemoteConfigKt$configUpdates$1$registration$1` {
    companion object {
        @JvmStatic
        fun a(collector: Any?, update: ConfigUpdate?) {
            @Suppress("UNCHECKED_CAST")
            (collector as? SendChannel<ConfigUpdate?>)?.trySend(update)
        }
    }
}
