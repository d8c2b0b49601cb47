/*
 * Counts bytes sent for one GraphRequest, filled in by ProgressOutputStream, and on request calls
 * the request's e_2 callback through the handler or inline.
 */
package app.progress

import android.os.Handler
import com.facebook.GraphRequest
import com.facebook.internal.m0_2

class RequestProgress(val callbackHandler: Handler?, val request: GraphRequest) {

    val threshold: Long

    var bytesSent: Long = 0
    var totalBytes: Long = 0
    var lastNotifiedBytes: Long = 0

    init {
        m0_2.f()
        threshold = SdkConfig.progressThreshold.get()
    }

    fun notifyIfNeeded() {
        if (bytesSent > lastNotifiedBytes) {
            val callback = request.g as? GraphRequest.e_2 ?: return
            val requiredInterval = totalBytes
            // While totalBytes is 0, lastNotifiedBytes is left unchanged, so a later call still
            // notifies.
            if (requiredInterval > 0) {
                callbackHandler?.post { callback.a() } ?: run {
                    callback.a()
                }
                lastNotifiedBytes = bytesSent
            }
        }
    }
}
