/*
 * Bundles small forwarding callbacks and static helpers. The class implements factory, scorer and
 * event interfaces whose methods pass their arguments straight to library or SDK functions, and no
 * method here reads kind. The companion holds independent utilities for memory info, inflation,
 * view lookup, list and string indexing, and error logging.
 */
package app.helper

import android.app.ActivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.media3.exoplayer.mediacodec.CodecScores as MediaCodecUtil
import androidx.media3.exoplayer.mediacodec.d_2

import androidx.media3.exoplayer.analytics.AnalyticsListener

import com.anythink.basead.ui.component.emdcardimprove.RedPacketPage
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor
import com.google.android.exoplayer2.source.chunk.ChunkExtractor
import com.maticoo.sdk.video.exo.V
import com.maticoo.sdk.video.exo.mediacodec.C
import com.maticoo.sdk.video.exo.mediacodec.D

import config.FeatureSwitch

import androidx.media3.common.util.ListenerSet

class TaskDispatcher(@JvmField val kind: Int) : ChunkExtractor.Factory, ListenerSet.Event<Any>,
    com.maticoo.sdk.video.exo.k_2<com.maticoo.sdk.video.exo.l_2>, MediaCodecUtil.e_2<d_2>,
    com.facebook.internal.p_2.a_2, C<com.maticoo.sdk.video.exo.mediacodec.q_2> {

    /**
     * Discards eventInfo and value and keeps only kind.
     */
    constructor(eventInfo: AnalyticsListener.EventTime?, value: Any?, kind: Int) : this(kind)

    override fun a(codec: com.maticoo.sdk.video.exo.mediacodec.q_2): Int {
        return D.b(codec)
    }

    override fun createProgressiveMediaExtractor(
        primaryTrackType: Int,
        format: Format,
        enableEventMessageTrack: Boolean,
        closedCaptionFormats: List<Format>,
        playerEmsgTrackOutput: TrackOutput?
    ): ChunkExtractor? {
        return BundledChunkExtractor.a(
            primaryTrackType,
            format,
            enableEventMessageTrack,
            closedCaptionFormats,
            playerEmsgTrackOutput
        )
    }

    /**
     * Only a true argument changes FeatureSwitch.enabled. False leaves it at whatever value it
     * already had.
     */
    override fun d(isEnabled: Boolean) {
        if (isEnabled) {
            FeatureSwitch.enabled = true
        } else {
            FeatureSwitch
        }
    }

    override fun getScore(codecInfo: d_2): Int {
        // Codecs whose codecInfo.a starts with OMX.google score 1, and all others tie at 0.
        return if (codecInfo.a.startsWith("OMX.google")) 1 else 0
    }

    override fun invoke(listener: Any) {
        // None of the event kinds routed here needs a callback on the listener.
        listener as AnalyticsListener
    }

    override fun a(bundle: Bundle): com.maticoo.sdk.video.exo.l_2 {
        return V.a(bundle)
    }

    companion object {
        @JvmStatic
        fun readMemoryInfo(activityManager: ActivityManager): ActivityManager.MemoryInfo {
            // Each call fills a fresh MemoryInfo, so it returns a new snapshot.
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            return memoryInfo
        }

        @JvmStatic
        fun createInflater(parent: ViewGroup, viewTypeLabel: String): LayoutInflater = LayoutInflater.from(parent.context)

        @JvmStatic
        fun findPageView(container: RedPacketPage, idName: String, className: String): View? {
            // The id is resolved from idName and className when called. findViewById returns null
            // when the page holds no such view.
            val id = com.anythink.core.common.u.q_2.a(container.context, idName, className)
            return container.findViewById<View>(id)
        }

        @JvmStatic
        fun getFromEnd(index: Int, list: ArrayList<*>): Any? {
            // Counts from the end, with 1 meaning the last item. For size 5, index 1 reads
            // position 4 and index 5 reads position 0, while index 0 or anything above 5 throws
            // IndexOutOfBoundsException.
            return list[list.size - index]
        }

        @JvmStatic
        fun repeatEquals(count: Int): String {
            if (count < 0) {
                throw IllegalArgumentException("count is negative: $count")
            }
            if (count != 0) {
                if (count == 1) {
                    return "="
                }
                if (1 > Int.MAX_VALUE / count) {
                    throw OutOfMemoryError(
                        "Repeating 1 bytes String $count times will produce a String exceeding maximum size."
                    )
                }
                val builder = StringBuilder(count)
                for (i in 0 until count) {
                    builder.append("=")
                }
                return builder.toString()
            }
            return ""
        }

        @JvmStatic
        fun substringFrom(index: Int, start: Int, text: String): String = text.substring(start, text.length - index)

        @JvmStatic
        fun logError(errorPrefix: String, message: String, tag: String) {
            // Logs at error level under tag, with the prefix joined directly to the message and no
            // separator.
            Log.e(tag, errorPrefix + message)
        }

    }
}
