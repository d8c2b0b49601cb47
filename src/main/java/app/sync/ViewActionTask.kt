/*
 * Performs one UI or media action, chosen by kind, on the object passed as target: posting,
 * scrolling, refreshing, starting a codec or running animations. Unlike the other tasks, the
 * constructor takes target first and kind second. target is cast to whatever the branch expects,
 * so a wrong pairing throws ClassCastException when run. Kind 13 delivers a finished Lottie result
 * to its listeners.
 */
package app.sync

import android.media.MediaCodec
import androidx.constraintlayout.motion.widget.MotionLayout
import com.amazon.device.ads.DtbOmSdkSessionManager
import com.facebook.login.DeviceAuthDialog
import com.maticoo.sdk.core.imp.banner.BannerImp
import com.telrenia.android.localnews.ui.election.ElectionDiscussFragment
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.news.detail.NewsContentHtmlFragment
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import app.callbacks.VideoGuideShowRunnable as BindingHolder
import databinding.FragmentNewsListBinding as ElectionBinding
import app.binding.ForyouBinding
import app.binding.NewsListBinding
import lottietask.LottieTask
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.utils.Logger
import app.dispatch.ResultRouter
import app.dimen.ViewUtils
import app.sync.SchedulerHost as CandidateController

class ViewActionTask(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as CandidateController).let {
                // Runs a ResultRouter of kind 3 for the controller on the controller's own
                // executor rather than on the current thread.
                it.executor.execute(ResultRouter(it, 3))
            }

            1 -> (target as HeadlinesFragment).let {
                // Does nothing when the binding or its container is null; otherwise the follow-up
                // action runs 500 ms later on the container.
                it.binding?.container?.postDelayed(androidx.emoji2.text.o_2(it, 1), 500L)
            }

            2 -> DtbOmSdkSessionManager.b(target as DtbOmSdkSessionManager)
            3 -> com.facebook.internal.o_2.g(target as com.facebook.internal.o_2)
            4 -> (target as DeviceAuthDialog).j()
            5 -> (target as MediaCodec).start()
            6 -> BannerImp.f(target as BannerImp)
            7 -> (target as NewsContentHtmlFragment).handler.sendEmptyMessage(1)
            8 -> (target as HotNewsActivity).apply {
                try {
                    // Jumps to the top only while a swipe refresh is in progress, but always
                    // schedules the follow-up 500 ms later. Any exception from these calls is
                    // printed rather than thrown.
                    if (getBinding().swipeRefresh.isRefreshing) getBinding().rvHotNews.scrollToPosition(0)
                    getBinding().rvHotNews.postDelayed(com.amazon.device.ads.n_2(this, 7), 500L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            9 -> (target as TopNewsFragment).refresh()
            10 -> (target as ElectionDiscussFragment).binding?.recyclerView?.scrollToPosition(0)
            11 -> ViewUtils.hideKeyboard((target as CitySearchFragment).requireActivity())
            12 -> (target as MotionLayout).apply {
                // Resetting progress to 0 first makes the transition replay from its start even if
                // it already reached the end.
                progress = 0f
                transitionToEnd()
            }
            13 -> {
                // A null result delivers nothing. A non-null value goes to the success listeners.
                // Otherwise the result's exception goes to the failure listeners, or to a logged
                // warning when there are none.
                val task = target as LottieTask<*>
                val result = task.result
                if (result != null) {
                    val value = result.value
                    if (value != null) {
                        synchronized(task) {
                            // Listeners are copied while holding the task's lock, so the loop runs
                            // over a snapshot even if a callback changes the listener set.
                            for (listener in ArrayList(task.successListeners)) {
                                (listener as LottieListener<Any?>).onResult(value)
                            }
                        }
                    } else {
                        val throwable = result.exception
                        synchronized(task) {
                            val listeners = ArrayList(task.failureListeners)
                            if (listeners.isEmpty()) {
                                Logger.warning("Lottie encountered an error but no failure listener was added:", throwable)
                            } else {
                                for (listener in listeners) {
                                    (listener as LottieListener<Throwable?>).onResult(throwable)
                                }
                            }
                        }
                    }
                }
            }
            else -> (target as BindingHolder).motionLayout.transitionToEnd()
        }
    }
}
