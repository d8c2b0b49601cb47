/*
 * Defers one of nine callbacks chosen by an index, casting the target to that branch's expected
 * type when run() executes. A wrong target type throws ClassCastException then, not at
 * construction. Indices outside 0 to 7 reach the last branch. Two branches repeat behaviour found
 * in the other dispatch runnables: the nav-bottom event and the MotionLayout replay.
 */
package com.amazon.device.ads

import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.maticoo.sdk.video.exo.mediacodec.f_2
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.comment.CommentListPresenter
import ads.waterfall.OptAdHolder as WaterfallLoader
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.popup.PostSuccessTipPop
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.ui.post.PostActivity

/**
 * Runs one of several callbacks on [target], selected by [caseIndex].
 */
class MainDispatchRunnable(@JvmField val target: Any, @JvmField val caseIndex: Int) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> DTBAdMRAIDBannerController.j(target as DTBAdMRAIDBannerController)
            1 -> DTBMetricsConfiguration.a(target as DTBMetricsConfiguration)
            2 -> AnalyticsCollector.H(target as AnalyticsCollector)
            3 -> {
                target as ads.waterfall.OptAdLoaderCallback
                // The load is finished through the callback's reference to its outer holder,
                // passing true.
                target.outer.finishLoad(true)
            }
            4 -> {
                target as MainActivity
                // Nothing is posted unless both the news fragment and the shared event view model
                // are non-null.
                if (target.newsFragment != null) {
                    ViewModelStoreHolder.eventViewModel?.postEvent(
                        false,
                        SwitchNavBottomEvent::class.java.name,
                        SwitchNavBottomEvent(0)
                    )
                }
            }
            5 -> {
                target as MotionLayout
                // Progress is zeroed before the transition so it always plays from the start.
                target.setProgress(0.0f)
                target.transitionToEnd()
            }
            6 -> {
                target as CommentListFragment
                // While commentMenu is null, no reply input is shown. Otherwise it opens for this
                // news item after a 400 ms delay.
                target.commentMenu?.let {
                    it.showReplyInput(target.newsObjType, target.newsId, delay = 400L)
                }
            }
            7 -> {
                // The PostActivity is used through its BaseDialogActivity type, and the tip is
                // shown over the activity's root view.
                val activity: BaseDialogActivity<*> = target as PostActivity
                PostSuccessTipPop.show(activity, activity.binding.root)
            }
            else -> {
                target as f_2
                target.b()
            }
        }
    }
}
