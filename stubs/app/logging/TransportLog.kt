// Stand-in for the Google datatransport runtime's log helper (the transport runtime is not served): writes to Android's log under the runtime's tag prefix.
package app.logging

import android.util.Log

object TransportLog {
    fun debug(tag: String, format: String, arg: Any?) {
        Log.d("TRuntime.$tag", String.format(format, arg))
    }

    fun error(tag: String, message: String, e: Throwable) {
        Log.e("TRuntime.$tag", message, e)
    }
}
