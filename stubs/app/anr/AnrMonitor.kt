// Stand-in for the Facebook SDK's ANR report manager under an app package (Facebook SDK not served): whether monitoring started, and the sending of stored ANR reports (none are stored here).
package app.anr

import java.util.concurrent.atomic.AtomicBoolean

object AnrMonitor {
    @JvmField
    val started = AtomicBoolean(false)

    @JvmStatic
    fun sendStoredReports() {}
}
