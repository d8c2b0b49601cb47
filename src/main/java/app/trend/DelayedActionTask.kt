/*
 * Runs one deferred action chosen by kind, on a target that it casts to the type that kind
 * expects; a mismatched target throws ClassCastException when run. The actions post more work on a
 * fragment view, call static hooks on several classes, settle a locked flush counter, reload ad
 * holders, drive MotionLayout transitions, or open a reply input or the keyboard. Kinds outside 0
 * to 13 treat the target as a DeferredTask and call perform.
 */
package app.trend

import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.device.ads.DTBInterstitialActivity
import com.anythink.core.common.r.a.g_2
import com.maticoo.sdk.om.OmSession
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.tp.adx.sdk.common.InnerTaskManager
import com.tp.adx.sdk.ui.views.InnerSecondEndCardView
import com.tp.adx.sdk.ui.views.s_2
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import ads.waterfall.OptAdHolder
import ads.waterfall.OptAdLoaderCallback
import app.binding.FragmentPreferenceBinding
import app.binding.PostActivityBinding
import androidx.activity.l_2
import androidx.constraintlayout.motion.widget.MotionLayout
import task.DeferredTask
import util.FlushCounter

class DelayedActionTask(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> { val fragment = target as PreferenceFragment
                // A null binding or contentView leaves no view to post on, so nothing is
                // scheduled; otherwise the follow-up runs 500 ms later.
                val binding = fragment.binding as FragmentPreferenceBinding?
                if (binding != null) {
                    binding.contentView?.postDelayed(l_2(fragment, 2), 500)
                }
            }
            1 -> {
                ApsInterstitialActivity.b(target as ApsInterstitialActivity)
            }
            2 -> {
                DTBInterstitialActivity.a(target as DTBInterstitialActivity)
            }
            3 -> {
                g_2.r(target as g_2)
            }
            4 -> {
                OmSession.a(target as OmSession)
            }
            5 -> {
                VungleThreadPoolExecutor.a(target as VungleThreadPoolExecutor)
            }
            6 -> {
                val secondEndCardView = target as InnerSecondEndCardView
                InnerTaskManager.getInstance().runOnMainThread(s_2(secondEndCardView))
            }
            7 -> {
                val counter = target as FlushCounter
                // The lock guards pendingFlushCount, isShutdown and pendingError together; after
                // shutdown the decrement is skipped.
                synchronized(counter.lock) {
                    if (!counter.isShutdown) {
                        counter.pendingFlushCount -= 1
                        // For example, 1 becomes 0 and triggers flush; 0 becomes -1 and records an
                        // error instead; 3 becomes 2 and does nothing more.
                        if (counter.pendingFlushCount <= 0L) {
                            // A negative count means more completions than requests
                            if (counter.pendingFlushCount < 0) {
                                // The exception is stored, not thrown; taking the same lock again
                                // is allowed because JVM monitors are reentrant.
                                IllegalStateException().also {
                                    synchronized(counter.lock) {
                                        counter.pendingError = it
                                    }
                                }
                            } else {
                                counter.flush()
                            }
                        }
                    }
                }
            }
            8 -> {
                val optAdHolder = target as OptAdHolder
                optAdHolder.load(true)
            }
            9 -> {
                val optAdLoaderCallback = target as OptAdLoaderCallback
                // The reload goes to the callback's outer holder, not to the callback itself.
                optAdLoaderCallback.outer.load(true)
            }
            10 -> {
                target as MotionLayout
                target.transitionToEnd()
            }
            11 -> {
                val fragment = target as CommentListFragment
                // Without a commentMenu the action is dropped; otherwise the reply input is
                // requested with a delay of 400.
                val presenter = fragment.commentMenu ?: return
                presenter.showReplyInput(
                    fragment.newsObjType,
                    fragment.newsId,
                    delay = 400L
                )
            }
            12 -> {
                val activity = target as PostActivity
                val etContent = activity.binding.etContent
                activity.showKeyboard(etContent)
            }
            13 -> {
                val motionLayout = target as MotionLayout
                // Resetting progress to 0 replays the transition from the start, unlike kind 10,
                // which runs it on from wherever the progress stands.
                motionLayout.setProgress(0.0f)
                motionLayout.transitionToEnd()
            }
            else -> {
                (target as DeferredTask).perform()
            }
        }
    }

}
