// Stand-in for media3 CompositeMediaSource's private forwarding listener (not public in the served media3): a child source's load events handed on to the composite source's own listener.
package app.callback

import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource

class MediaSourceRegistry(val eventListener: EventListener) {
    fun interface EventListener {
        fun onLoadEvent(windowIndex: Int?, periodId: MediaSource.MediaPeriodId?, loadInfo: LoadEventInfo?, loadData: MediaLoadData?)
    }

    inner class ForwardingListener {
        @Suppress("PropertyName")
        val `this$0`: MediaSourceRegistry get() = this@MediaSourceRegistry
    }
}
