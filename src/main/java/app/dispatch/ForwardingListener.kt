/*
 * Implements several Android, Play services, Material and app callback interfaces in one class.
 * target is the object each callback acts on, cast to the type that callback needs, and kind picks
 * one of two branches in the methods that switch. The inset callbacks turn status bar and
 * navigation bar insets into margins or padding, and the tab callbacks pick a title from string
 * resources by tab position. A confirmed dialog result launches a coroutine that marks the
 * selected items of the visible page. A reward goes to the ad's listener or is kept on the ad.
 */
package app.dispatch

import app.dimen.CoroutineErrorHandler
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.internal.p_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.tabs.TabLayout
import com.maticoo.sdk.video.exo.A
import com.maticoo.sdk.video.exo.A0
import com.maticoo.sdk.video.exo.util.q_2
import com.maticoo.sdk.video.exo.v0_2
import com.maticoo.sdk.video.exo.video.y_2
import com.maticoo.sdk.video.exo.x_2
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentVideoFragment
import com.telrenia.android.localnews.ui.mycontent.UserContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity

import `is`.i_2
import `is`.z0_2


import app.binding.DetailActivityBinding
import app.binding.ReadNewsBinding

import app.res2.StringRes

import app.news.viewmodel.ReadNewsViewModel
import app.news.viewmodel.MarkUnReadCoroutine
import app.news.viewmodel.MarkUnVideoReadCoroutine

import ul.n_2
import ul.u_2

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Callback shared by several listener interfaces; [kind] selects the behaviour and [target] is the
 * object the callback acts on.
 */
class ForwardingListener(
    val target: Any?,
    val kind: Int
) : OnSuccessListener<Any?>, SwipeRefreshLayout.OnRefreshListener, q_2<Any?>,
    FragmentResultListener, TabLayoutMediator.TabConfigurationStrategy, OnApplyWindowInsetsListener, p_2.a_2,
    OnUserEarnedRewardListener {

    /**
     * Kind 7 turns the insets into margins on the detail activity's top and bottom bars; any other
     * kind pads the target ViewGroup.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            7 -> {
                val activity = target as NewsDetailActivity
                try {
                    // With a 24 px status bar and a 48 px navigation bar, the top bar gets
                    // topMargin 24 and the bottom bar gets bottomMargin 48.
                    val topPadding: Int = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                    val bottomPadding: Int = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                    // The lambda's view parameter shadows the method's view argument.
                    activity.getBinding().topBar.let { view ->
                        val params = view.layoutParams
                        // Only MarginLayoutParams can carry margins; a bar with any other params
                        // type keeps its layout.
                        if (params is ViewGroup.MarginLayoutParams) {
                            params.topMargin = topPadding
                            // Assigning the params back makes the bar request a new layout, so the
                            // changed margin takes effect.
                            activity.getBinding().topBar.layoutParams = params
                        }
                    }
                    activity.getBinding().bottomBar.let { view ->
                        val params = view.layoutParams
                        if (params is ViewGroup.MarginLayoutParams) {
                            params.bottomMargin = bottomPadding
                            activity.getBinding().bottomBar.layoutParams = params
                        }
                    }
                } catch (exp: Throwable) {
                    // A failure while reading insets or updating the bars is printed, and the
                    // branch still returns CONSUMED.
                    exp.printStackTrace()
                }

                // Kind 7 returns WindowInsetsCompat.CONSUMED, while the default branch returns the insets it received.
                WindowInsetsCompat.CONSUMED
            }
            else -> {
                // This cast sits outside the try, so a target that is not a ViewGroup throws to
                // the caller.
                val container = target as ViewGroup
                try {
                    val topPadding: Int = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                    val bottomPadding: Int = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                    // Left and right padding are set to 0, replacing any side padding the
                    // container had.
                    container.setPadding(0, topPadding, 0, bottomPadding)
                } catch (exp: Throwable) {
                    exp.printStackTrace()
                }
                // Returns the received insets unchanged instead of consuming them.
                insets
            }
        }
    }

    /** Lambda forwarder. */
    override fun a(apiData: Any?) {
        // Both branches cast the value to A0; kind 2 passes it to A.c with a v0_2 target, and
        // every other kind passes it to x_2.a with a y_2 target.
        when (kind) {
            2 -> {
                val apiData = apiData as A0
                A.c(target as v0_2, apiData)
            }
            else -> {
                val frame = apiData as A0
                x_2.a(target as y_2, frame)
            }
        }
    }

    /** Lambda forwarder. */
    override fun onRefresh() {
        // Both branches reload with true; kind 1 reloads the comment notices and every other kind
        // reloads the content fragment's data.
        when (kind) {
            1 -> {
                val fragment = target as CommentNoticeFragment
                fragment.loadNotices(true)
            }
            else -> {
                val fragment = target as MyContentCommentVideoFragment
                fragment.loadData(true)
            }
        }
    }

    /** Writes the stored instrument data once the feature is enabled; failures are ignored. */
    override fun d(cbEnabled: Boolean) {
        // The target is cast to a nullable String before the enabled check, so a target of another
        // type throws even when the feature is disabled.
        val value: String? = target as String?
        if (cbEnabled) {
            try {
                val union = l9.a_2(value)
                // The write happens only when both fields b and c are non-null; otherwise nothing
                // is stored.
                if (union.b != null && union.c != null) {
                    h9.e_2.g(union.a, union.toString())
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        when (kind) {
            6 -> {
                val fragment = target as UserContentFragment
                // Position 0 shows the post title and 1 the comment title; any other position,
                // such as 2, shows the like title.
                val tabStringResId = when (i) {
                    0 -> fragment.getString(StringRes.App_Post_24)
                    1 -> fragment.getString(StringRes.App_Comment)
                    else -> fragment.getString(StringRes.App_Like)
                }
                tab.setText(tabStringResId)
            }
            else -> {
                val mediaHomeActivity = target as MediaHomeActivity

                // Positions 0 and 1 give the news and video titles; any other position falls back
                // to the news title.
                val tabStringResId = when (i) {
                    0 -> mediaHomeActivity.getString(StringRes.App_Tab_News)
                    1 -> mediaHomeActivity.getString(StringRes.App_Home_Video)
                    else -> mediaHomeActivity.getString(StringRes.App_Tab_News)
                }

                tab.setText(tabStringResId)
            }
        }
    }

    /** On a confirmed dialog result, runs the matching coroutine for the selected ids of the current page. */
    override fun onFragmentResult(s: String, bundle: Bundle) {
        // The request key s is not used; a missing "action" key yields null, and nothing happens
        // unless the action equals "confirm".
        val action = bundle.getString("action")
        val confirm = "confirm".toString()
        if (action == confirm) {
            val readNewsActivity = target as ReadNewsActivity
            // Page 0 takes the ids selected in the news fragment; any other page takes those in
            // the video fragment.
            val page = (readNewsActivity.getBinding() as ReadNewsBinding).viewPager.currentItem
            // The view model comes from the activity's lazy holder, and value creates it on first
            // access.
            val lazy = readNewsActivity.viewModelLazy
            if (page == 0) {
                val viewModel = lazy.value
                val list = readNewsActivity.newsFragment.getSelectedNewsIds()
                val scope = viewModel.viewModelScope
                // Launches in the view model's scope with a context of z0_2.b plus
                // CoroutineErrorHandler; null and 2 are passed through as given.
                i_2.c(scope, z0_2.b + CoroutineErrorHandler, null, MarkUnReadCoroutine(viewModel, list), 2)
            } else {
                val viewModel = lazy.value
                val list = readNewsActivity.videoFragment.getSelectedNewsIds()
                val scope = viewModel.viewModelScope
                i_2.c(scope, z0_2.b + CoroutineErrorHandler, null, MarkUnVideoReadCoroutine(viewModel, list), 2)
            }
        }
    }

    override fun onSuccess(p0: Any?) {
        // Forwards the success result unchanged to the target's invoke.
        val callback = target as ElectionCandidateSource
        callback.invoke(p0)
    }

    /** Grants the reward to the ad listener, or keeps it on the ad when no listener slot is known. */
    override fun onUserEarnedReward(p0: RewardItem) {
        val TAG = "[Admob]"
        // The builder starts with the tag and a fixed label; c5.a_2.k then receives it with the ad
        // id e and "third".
        val builder = StringBuilder("$TAG [激励式插页] 获奖，adId：")
        val ad = target as u_2
        c5.a_2.k(builder, ad.e, "third")
        // A result above -1 is treated as a listener slot; -1 or lower means no slot is known.
        val mediaId = n_2.e(ad.g)
        // For a result of 0, the listener gets h(amount, 0); for -1, the amount goes to ad.g
        // instead. If ad.a is null, the ?. call skips the reward.
        if (mediaId > -1) {
            val amount = p0.amount
            val a = ad.a
            a?.h(amount, mediaId)
        } else {
            ad.g(p0.amount)
        }
    }
}
