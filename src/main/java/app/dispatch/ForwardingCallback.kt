package app.dispatch

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.maticoo.sdk.video.exo.A
import com.maticoo.sdk.video.exo.A0
import com.maticoo.sdk.video.exo.extractor.B
import com.maticoo.sdk.video.exo.util.q_2
import com.maticoo.sdk.video.exo.v0_2
import com.maticoo.sdk.video.exo.x_2
import com.telrenia.android.localnews.ui.base.NewsVideoListFragment


import ul.n_2

/**
 * Callback shared by several listener interfaces; [kind] selects the behaviour and [target] is the
 * object the callback acts on.
 */
class ForwardingCallback(val target: Any?, val kind: Int) :
    OnSuccessListener<Any?>,
    Continuation<Any?, Any?>,
    q_2<Any?>,
    com.maticoo.sdk.video.exo.extractor.d_2,
    SwipeRefreshLayout.OnRefreshListener,
    OnUserEarnedRewardListener {

    /** Lambda forwarder. */
    override fun a(value: Long): Long {
        // The target must be a B.
        return (target as B).a(value)
    }

    /** Lambda forwarder. */
    override fun onRefresh() {
        val fragment = (target as NewsVideoListFragment)
        // The list reloads from its first page.
        fragment.refresh()
    }

    /** Lambda forwarder. */
    override fun onSuccess(invoke: Any?) {
        val f = (target as TaskSuccessCallback)
        f.invoke(invoke)
    }

    /** Lambda forwarder. */
    override fun then(task: Task<Any?>): Any? {
        // The target is the earlier task; it is passed along with the task that just completed.
        return FirebaseRemoteConfig.d(target as Task<*>, task)
    }

    /** Lambda forwarder. */
    override fun a(videoSize: Any?) {
        // Kind 2 routes to A.a with a v0_2 target. Any other kind routes to x_2.a with a text.d_2
        // target.
        when (kind) {
            2 -> {
                val f = (target as v0_2)
                val q = (videoSize as A0)
                A.a(f, q)
            }
            else -> {
                val f = (target as com.maticoo.sdk.video.exo.text.d_2)
                val q = (videoSize as A0)
                x_2.a(f, q)
            }
        }
    }

    /** Grants the reward to the ad listener, or keeps it on the ad when no listener slot is known. */
    override fun onUserEarnedReward(p0: RewardItem) {
        val TAG = "[Admob]"
        val builder = StringBuilder("$TAG [激励] 获奖，adId：")
        val ad = target as ul.q_2
        c5.a_2.k(builder, ad.e, "third")
        val pos = n_2.e(ad.h)
        // A negative result means no slot is known; 0 is a valid slot.
        if (pos > -1) {
            val amount = p0.amount
            val a = ad.a
            // If ad.a is null, this branch does nothing with the reward.
            a?.h(amount, pos)
        } else {
            ad.g(p0.amount)
        }
    }
}
