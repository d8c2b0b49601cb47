/*
 * Dispatches one of many small callbacks chosen by the integer type, casting target and arg to the
 * types that branch needs. Many branches pass target and arg straight to ad SDK or media-player
 * methods. Others carry their own logic: type 13 updates a stream period's timeline and duration
 * when source info arrives, type 16 buffers events in the shared EventCache, type 17 restarts a
 * one-second indexing timer, and the default branch computes and reports a TopOn banner's eCPM.
 * The runnable changes nothing of its own; state changes land on the target objects or on static
 * caches.
 */
package app.ads.tradplus

import android.graphics.Typeface
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.exoplayer.audio.AudioSink
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.anythink.core.api.ATAdInfo
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.ads.ServerSideInsertedAdsMediaSource
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.`RemoteConfigKt$configUpdates$1$registration$1`
import com.maticoo.sdk.video.exo.M
import com.maticoo.sdk.video.exo.util.G
import com.maticoo.sdk.video.exo.util.I
import com.telrenia.android.localnews.ui.vip.ProductFragment
import com.optimobi.ads.admanager.log.AdLog
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.tradplus.ads.base.bean.TPAdInfo
import com.vungle.ads.internal.platform.AndroidPlatform
import com.vungle.ads.internal.util.ImageLoader
import coroutines.CoroutineLauncher
import databinding.ProductBinding
import java.util.Timer
import waterfall.OptAdRequest
import kotlinx.coroutines.channels.ProducerScope as ConfigFlowCollector
import platform.PlatformListener
import codeless.QueriedEventLogger
import font.FontUtils
import source.StreamMediaPeriod
import source.DurationWrapper
import extractor.TimelineInfo
import app.util.CollectionUtils
import events.EventCache
import indexing.SearchIndexer
import app.belvera.IgnoredCrashes
import topon.TopOnBannerHolder
import topon.ToponHelper

/**
 * type picks the branch in run; target and arg must match that branch's casts or run throws
 * ClassCastException.
 */
class CallbackRunnable(
    val type: Int,
    val target: Any?,
    val arg: Any?
) :
    Runnable {

    override fun run() {
        when (type) {
            // Same network resolution as the other runnables' type 0, but for a
            // TradplusBannerListener target.
            0 -> (target as TradplusBannerListener).listener.onPlatformResolved(
                AdNetworkMapper.toPlatformId((arg as TPAdInfo).adNetworkId)
            )

            1 -> ApsAsyncUtil.d(
                target as ApsAsyncUtil.ApsReturnRunnable<Any?>?,
                arg as ApsAsyncUtil.ApsExecutionListener<Any?>?
            )

            2 -> ServerSideInsertedAdsMediaSource.a(
                target as ServerSideInsertedAdsMediaSource?,
                arg as AdPlaybackState?
            )

            3 -> VideoRendererEventListener.EventDispatcher.f(
                target as VideoRendererEventListener.EventDispatcher?,
                arg as VideoSize?
            )

            4 -> `RemoteConfigKt$configUpdates$1$registration$1`.a(
                target as ConfigFlowCollector<*>,
                arg as ConfigUpdate?
            )

            5 -> AndroidPlatform.a(target as AndroidPlatform?, arg as PlatformListener?)
            6 -> ImageLoader.a(target as String, arg as Function1<*, *>)
            7 -> {
                val dispatcher = target as androidx.media3.exoplayer.audio.a_2
                // The AudioTrackConfig in arg is handed to the analytics collector reached through
                // target's nested fields.
                dispatcher.b.outer.analyticsCollector.onAudioSinkEvent(arg as AudioSink.AudioTrackConfig)
            }

            8 -> {
                val event = arg as AudioSink.AudioTrackConfig?
                val dispatcher = (target as androidx.media3.exoplayer.audio.c_2.b_2).`this$0`.Y0
                // The event is re-posted to the handler held in dispatcher.a; when that handler is
                // null the event is dropped.
                val handler = dispatcher.a
                if (handler != null) {
                    handler.post(com.facebook.appevents.g_2(2, dispatcher, event))
                }
            }

            // target and arg are both strings here; an empty feature array is passed alongside
            // them.
            9 -> QueriedEventLogger.Processor.logSuggestedEvent(
                target as String,
                arg as String,
                FloatArray(0)
            )

            10 -> (target as I).a(arg as G?)
            11 -> (target as FontUtils.FontHolder).applyTypeface(arg as Typeface?)
            12 -> (target as com.maticoo.sdk.video.exo.drm.i_2).b(arg as M?)
            13 -> {
                val streamMediaPeriod = target as StreamMediaPeriod
                val icyHeaders = streamMediaPeriod.icyHeaders
                val timelineInfo = arg as TimelineInfo?
                // Streams with ICY headers are never seekable
                streamMediaPeriod.timeline =
                    if (icyHeaders == null) timelineInfo!! else TimelineInfo.Unset(C.TIME_UNSET)
                // If the incoming timeline has no duration but the period already has one, the
                // chosen timeline is wrapped in a DurationWrapper together with the period.
                if (timelineInfo!!.durationUs == C.TIME_UNSET && streamMediaPeriod.durationUs != C.TIME_UNSET) {
                    streamMediaPeriod.timeline =
                        DurationWrapper(streamMediaPeriod, streamMediaPeriod.timeline)
                }
                // durationUs is reread from whichever timeline was just set, so it follows the
                // wrapper when one was applied.
                streamMediaPeriod.durationUs = streamMediaPeriod.timeline.durationUs
                // A non-live stream whose incoming timeline has no duration is marked dynamic;
                // dataType then becomes 7, and 1 otherwise.
                val dynamic =
                    !streamMediaPeriod.live && timelineInfo.durationUs == C.TIME_UNSET
                streamMediaPeriod.isDynamic = dynamic
                streamMediaPeriod.dataType = if (dynamic) 7 else 1
                // Seekability comes from the incoming timelineInfo, not from the timeline stored
                // on the period.
                streamMediaPeriod.eventDispatcher.onSourceInfoRefreshed(
                    streamMediaPeriod.durationUs,
                    timelineInfo.isSeekable,
                    streamMediaPeriod.isDynamic
                )
                // finishPrepare runs only while prepared is false; later refreshes only update the
                // timeline and notify the dispatcher.
                if (!streamMediaPeriod.prepared) {
                    streamMediaPeriod.finishPrepare()
                }
            }

            14 -> {
                (target as OptAdRequest).listener?.onAdLoadFirst(arg as OptAdInfo?)
            }

            // Launches a BindingUpdateJob for the binding in arg in the fragment's lifecycleScope;
            // the two nulls and the 3 are passed to CoroutineLauncher.launch as given.
            15 -> CoroutineLauncher.launch(
                (target as ProductFragment).lifecycleScope,
                null,
                null,
                ProductFragment.BindingUpdateJob(arg as ProductBinding?, null),
                3
            )

            16 -> {
                val processedEvents = arg as List<Nothing>
                val eventType = target as Int?
                if (!CollectionUtils.contains(EventCache.blocklist, eventType)) {
                    if (CollectionUtils.contains(EventCache.allowlist, eventType)) {
                        // An allowlisted call prepends its events and increments badcase until
                        // badcase reaches 5; the next allowlisted call then clears recentEvents
                        // and resets badcase without storing its own events. Example: after five
                        // additions badcase is 5, so the sixth call clears the list.
                        if (EventCache.badcase >= 5) {
                            EventCache.recentEvents().clear()
                            EventCache.badcase = 0
                        } else {
                            EventCache.recentEvents().addAll(0, processedEvents)
                            EventCache.badcase++
                        }
                    }
                }
            }

            17 -> {
                val searchIndexer = target as SearchIndexer
                val indexTask = arg as SearchIndexer.IndexTask?
                if (!IgnoredCrashes.isIgnored(SearchIndexer::class.java)) {
                    try {
                        try {
                            // The previous timer is cancelled and the stored task cleared before
                            // arg is scheduled, so repeated runs on one indexer do not stack
                            // timers.
                            searchIndexer.indexTimer?.cancel()
                            searchIndexer.indexTask = null
                            val timer = Timer()
                            // The task runs at once and then every 1000 ms at fixed rate; a null
                            // task, or one already scheduled or cancelled, throws and is logged by
                            // the inner catch.
                            timer.scheduleAtFixedRate(indexTask, 0L, 1000L)
                            searchIndexer.indexTimer = timer
                        } catch (e: Exception) {
                            Log.e(SearchIndexer.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (th: Throwable) {
                        IgnoredCrashes.ignore(SearchIndexer::class.java, th)
                    }
                }
            }

            else -> {
                // With no banner view or no ad info the eCPM is reported as 0.0; otherwise
                // ToponHelper computes it from the view and info, it is stored on the banner and
                // reported, and the early return skips the zero report.
                val banner = (target as TopOnBannerHolder).banner
                val view = banner.bannerView
                if (view != null) {
                    val aTAdInfo = arg as ATAdInfo?
                    if (aTAdInfo != null) {
                        val calculateEcpm = ToponHelper.calculateEcpm(view, aTAdInfo, "d")
                        banner.ecpm = calculateEcpm
                        AdLog.d("third", "[Topon] [Banner] 计算ecpm1：${banner.ecpm}")
                        banner.reportEcpm(banner.ecpm)
                        return
                    }
                }
                banner.reportEcpm(0.0)
            }
        }
    }
}
