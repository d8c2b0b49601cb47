// Stand-in for a progressive media period under a readable package (media3's is private to the served media3-exoplayer, and only a merged case
// that nothing creates names it): its stream's ICY headers, seek map (timeline), duration, live/dynamic flags and data type, the listener told
// of refreshed source info, and whether it is prepared.
package source

import androidx.media3.common.C
import androidx.media3.extractor.metadata.icy.IcyHeaders
import extractor.TimelineInfo

class StreamMediaPeriod(
    @JvmField val eventDispatcher: Listener,
    @JvmField val live: Boolean,
    @JvmField val icyHeaders: IcyHeaders?,
) {
    @JvmField var timeline: TimelineInfo = TimelineInfo.Unset(C.TIME_UNSET)
    @JvmField var durationUs: Long = C.TIME_UNSET
    @JvmField var isDynamic = false
    @JvmField var dataType = 1
    @JvmField var prepared = false

    fun finishPrepare() {
        prepared = true
    }

    fun interface Listener {
        fun onSourceInfoRefreshed(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
    }
}
