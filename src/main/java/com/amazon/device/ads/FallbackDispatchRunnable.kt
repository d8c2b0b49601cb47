/*
 * Defers one of eleven callbacks chosen by an index, casting the target to that branch's type
 * inside run(). The secondary constructor fixes the index at 7 and keeps a video size for that
 * branch. Instances built with the primary constructor leave that size null. Some branches change
 * several pieces of target state in a set order, such as refresh state before the reload, or
 * progress before the transition.
 */
package com.amazon.device.ads

import androidx.constraintlayout.motion.widget.MotionLayout
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFg1mSDK
import com.facebook.appevents.j_2
import com.facebook.appevents.q_2
import com.maticoo.sdk.video.exo.source.F
import com.telrenia.android.localnews.ui.topic.TopicFragment
import com.vungle.ads.internal.presenter.MRAIDPresenter
import com.vungle.ads.internal.util.ThreadUtil
import app.binding.TopicFragmentBinding
import databinding.FragmentTopicNewsBinding
import app.ads7.BigoSplashAd
import app.belvera.IgnoredCrashes
import c5.LogUtils as LogHelper
import ads.waterfall.OptAdHolder
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher
import com.google.android.exoplayer2.video.VideoRendererEventListener

/**
 * Runs one of several callbacks on [target], selected by [caseIndex].
 */
class FallbackDispatchRunnable(@JvmField val target: Any, @JvmField val caseIndex: Int) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> DTBAdMRAIDInterstitialController.f(target as DTBAdMRAIDInterstitialController)
            1 -> AFLogger.a(target as Array<AFg1mSDK>)
            2 -> {
                target as q_2
                // When IgnoredCrashes already reports j_2 as ignored, the call is skipped. Any
                // throwable from the call is handed to IgnoredCrashes.ignore instead of leaving
                // run().
                if (!IgnoredCrashes.isIgnored(j_2::class.java)) {
                    try {
                        j_2.d(target)
                    } catch (th: Throwable) {
                        IgnoredCrashes.ignore(j_2::class.java, th)
                    }
                }
            }
            3 -> MRAIDPresenter.e(target as MRAIDPresenter)
            4 -> ThreadUtil.a(target as Function0<Unit>)
            5 -> {
                target as TopicFragment
                // The refresh indicator is shown only when the binding exists, but the view-model
                // reload runs either way.
                target.binding?.let { it.swipeRefresh.isRefreshing = true }
                target.topicViewModel.apply {
                    this.topicFirstLoad = true
                    this.keyword = ""
                    // With no selected tag, a null name is passed.
                    loadTopicNewsList(target.selectedTag?.name)
                }
                target.handler.run {
                    // Removing message 1 before posting it again leaves one pending copy from this
                    // branch, which fires 50 ms after the latest run.
                    removeMessages(1)
                    sendEmptyMessageDelayed(1, 50)
                }
            }
            6 -> {
                target as OptAdHolder
                // These flags end the waterfall without checking whether loading had already
                // finished.
                target.isLoading.set(false)
                target.isFinished.set(true)
                LogHelper.appendAndLog(StringBuilder("["), target.placementId, "] 50s后直接结束瀑布流", "algorithm")
            }
            7 -> {
                // The stored size is handed to the adapter's dispatch.
                target as EventDispatcher
                EventDispatcher.f(target, videoSize)
            }
            8 -> {
                target as MotionLayout
                // Resetting progress to 0 first makes the transition replay from the start, even
                // if the layout was already at its end.
                target.setProgress(0.0f)
                target.transitionToEnd()
            }
            9 -> (target as BigoSplashAd).ad.show()
            else -> (target as F).j()
        }
    }

    /**
     * This is set only by the secondary constructor.
     */
    private var videoSize: VideoSize? = null

    /**
     * Delegates with index 7, so run() always takes the dispatch branch and passes the stored
     * size.
     */
    constructor(listenerAdapter: EventDispatcher, listener: VideoRendererEventListener, videoSize: VideoSize) : this(listenerAdapter, 7) {
        this.videoSize = videoSize
    }
}
