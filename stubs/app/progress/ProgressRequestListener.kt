// Stand-in for the Facebook SDK's request-stream interface under an app package (Facebook SDK not served): the stream is told which request's bytes it writes next.
package app.progress

import com.facebook.GraphRequest

interface ProgressRequestListener {
    fun setCurrentRequest(request: GraphRequest?)
}
