/*
 * Implements many listener and callback interfaces in one class, so a single instance can be
 * registered wherever a simple forwarding callback is needed. Each override casts target to the
 * type that callback works on. onActivityResult, onRefresh and invoke switch on branch. The other
 * overrides ignore branch and always use the same target type. If the branch and target type don't
 * match, the call fails with ClassCastException.
 */
package app.cardnews

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.maticoo.sdk.video.guava.Z0
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.home.ko.CardNewsFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.task.TaskActivity
import com.optimobi.ads.admanager.log.AdLog
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.binding.BottomBarBinding
import app.ads6.RewardedAdLoader
import share.image.ShareClickLambda
import app.task.launchRedeemCoroutine
import java.util.concurrent.Callable
import kotlinx.coroutines.launch

class CallbackDispatcher(@JvmField val target: Any, @JvmField val branch: Int) : SwipeRefreshLayout.OnRefreshListener,
    y1.h_2.a_2<Any>, ListenerSet.Event<Any>, Continuation<Any?, Any?>, OnApplyWindowInsetsListener,
    FragmentResultListener, ConsecutiveScrollerLayout.e_2, Z0<Any?>, OnSuccessListener<Any?>,
    OnUserEarnedRewardListener, androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
{
    /** Back on the task centre from a screen that a task opened (its startActivityLauncher): points and tasks reload. */
    override fun onActivityResult(result: androidx.activity.result.ActivityResult) {
        // Only branch 0 acts; any other branch ignores the result.
        when (branch) {
            0 -> (target as TaskActivity).loadData()
        }
    }

    /**
     * The first parameter is discarded; only target and branch are kept.
     */
    constructor(eventTime: d2.b_2.a_2, target: Any, branch: Int) : this(target, branch)

    /**
     * Debounces weather refreshes. Any pending refresh runnable is removed before a new one is
     * posted 200 ms later. Several calls within 200 ms therefore end in one refresh.
     */
    override fun a() {
        val that = target as WeatherDetailActivity
        if (!that.resumed) {
            that.resumed = true
        }
        val handler = that.mainHandler
        val runnable = that.refreshRunnable
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 200)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val that = target as BottomBarBinding
        val navBarBottom = try {
            // If the insets can't be read, the bottom bar margin is left unchanged and the insets
            // are still consumed.
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        } catch (e: Throwable) {
            e.printStackTrace()
            return WindowInsetsCompat.CONSUMED
        }
        val bottomBar = that.bottomBar
        try {
            val layoutParams = bottomBar.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // The margin is the navigation bar height plus 22 dp. For example, a 48 px bar at
                // density 2 gives 48 + 44 = 92 px. Reassigning layoutParams makes the view lay out
                // again.
                layoutParams.bottomMargin = navBarBottom + ViewUtils.dpToPx(22).toInt()
                bottomBar.layoutParams = layoutParams
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Returning CONSUMED stops these insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Branches 0, 12, 13 and 14 have their own targets. Every other branch, 1 to 11 included,
     * reloads replies on RepliesListActivity.
     */
    override fun onRefresh() {
        when (branch) {

            0 -> {
                (target as CardNewsFragment).refresh()
                Analytics.logEvent("Sum_Refresh_Click", "From", "CardNews")
            }

            12 -> {
                (target as SafetyMapActivity).loadData()
            }

            13 -> {
                (target as MyContentLikeVideoFragment).loadData(true)
            }

            14 -> {
                (target as MyContentPostFragment).loadData(true)
            }

            else -> {
                (target as RepliesListActivity).loadReplies(true)
            }
        }
    }

    /**
     * requestKey is ignored. Only the "action" value matters, and a missing or unknown action does
     * nothing.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (result.getString("action")) {
            "confirm" -> {
                Analytics.logEvent("TaskCenter_ConfirmRedeemPop_Yes_Click")
                val that = target as TaskActivity
                val rsp = that.pendingRedeem
                // With no pending redeem, the confirm only logs the click. The redeem coroutine
                // runs in the activity's lifecycleScope, so it is cancelled when the activity is
                // destroyed.
                if (rsp != null) {
                    launchRedeemCoroutine(that, rsp, that.lifecycleScope)
                }
            }
            "cancel" -> Analytics.logEvent("TaskCenter_ConfirmRedeemPop_No_Click")
        }
    }

    /**
     * target must be a Context here, whatever the branch.
     */
    override fun get(): Any? {
        return com.maticoo.sdk.video.exo.v_2.a(target as Context)
    }

    /**
     * Branches 1, 4 and 6 pass the listener specific values. Any other branch passes target to the
     * listener's b method.
     */
    override fun invoke(listener: Any) {
        when (branch) {

            1 -> {
                (listener as v1.t_2.c_2).A(target as v1.y_2)
            }

            4 -> {
                AnalyticsCollector.j0(
                    target as AnalyticsListener.EventTime,
                    listener as AnalyticsListener
                )
            }

            6 -> {
                (listener as d2.b_2).c(target as ExoPlaybackException)
            }

            else -> {
                val analyticsListener = listener as d2.b_2
                val value = target as v1.c0_2
                analyticsListener.b(value)
                value.a
            }
        }
    }

    override fun onSuccess(result: Any?) {
        (target as ShareClickLambda).invoke(result)
    }

    /**
     * Logs the ad id before handing the reward amount to the loader.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        val that = target as RewardedAdLoader
        AdLog.d("third", "[A4G] [激励] 获奖，adId：${that.adId}")
        that.onRewardEarned(item.amount)
    }

    /**
     * Hands target, which must be a Callable, and the finished task to CrashlyticsWorker.b; its
     * result becomes the continuation's result.
     */
    override fun then(task: Task<Any?>): Any? = CrashlyticsWorker.b(target as Callable<*>, task)
}
