// Stand-in for the Facebook SDK's request batch under an app package (Facebook SDK not served): the Graph requests sent together, the callbacks told about them and the handler they are told on.
package app.progress

import android.os.Handler
import com.facebook.GraphRequest

class RequestBatch(requests: Collection<GraphRequest>) : ArrayList<GraphRequest>(requests) {
    val callbacks = ArrayList<Callback>()
    var callbackHandler: Handler? = null

    /** Told when the batch is done. */
    fun interface Callback {
        fun onCompleted()
    }

    /** Also told as the batch's bytes go out. */
    interface ProgressCallback : Callback {
        fun onProgress()
    }
}
