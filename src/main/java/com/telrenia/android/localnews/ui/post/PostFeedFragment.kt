/*
 * Shows the posts feed as a list fragment, with a header placed above the pull-to-refresh list.
 * The header holds search, a post button, a start entry and a VIP/no-ads card. List rows come from
 * postViewModel's listData, which reload, loadMore and refresh fill. Header state comes from the
 * activity-scoped feedViewModel and from two event-bus subscriptions set up in initListener.
 * onResume rebuilds the banner animator or countdown and the red dot, and onPause cancels them and
 * dismisses the hint popup, so those fields live only between resume and pause.
 */
package com.telrenia.android.localnews.ui.post

import ads.AdManager
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import binding.StartTipBinding
import app.callbacks.ActionHandler
import app.callbacks.ClickActionHandler
import app.callbacks.UiActionHandler
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.RewardBlockHintPopEvent
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.dialog.HintRewardWithoutAdPop
import com.telrenia.android.localnews.widget.SearchTextSwitcher
import app.dispatch4.CallbackDispatcher
import app.dispatch4.CallbackDispatcher2
import app.dispatch4.CallbackDispatcher3
import app.dispatch4.ClickActionListener as ClickActionDispatcher
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.home.NewsViewModel as NewsDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.post.PostActionDispatcher
import post.PostFeedRefreshJob
import post.PostFeedResumeJob
import post.PostFeedViewModel
import post.RemainTimer
import app.post.ViewActionListener
import app.user.UserCenter
import app.dimen.CoroutineErrorHandler
import app.dimen.TimeUtils
import utils.startShakeAnimation as createPulseAnimator
import app.dimen.click

class PostFeedFragment : NewsListFragment()
{
    /**
     * Null until setupHeader inflates the header, and every header step is skipped while it is
     * null.
     */
    var feedBinding: StartTipBinding? = null
    /**
     * Store and factory both come from the fragment held by PostFeedOwnerProducer, so this view
     * model is scoped there, not to the activity.
     */
    val postViewModel: PostFeedViewModel by PostFeedOwnerProducer(this).let { ownerProducer ->
        createViewModelLazy(
            PostFeedViewModel::class,
            PostFeedViewModelStoreProducer(ownerProducer),
            factoryProducer = PostFeedViewModelFactoryProducer(ownerProducer, this)
        )
    }
    /**
     * Scoped to the host activity, unlike postViewModel.
     */
    private val feedViewModel: NewsDetailViewModel by activityViewModels()

    var vipAnimator: ObjectAnimator? = null
    var vipPopup: HintRewardWithoutAdPop? = null
    var remainTimer: RemainTimer? = null

    // Loading more is blocked while a pull-to-refresh is running.
    override fun canLoadMore(): Boolean
    {
        val refreshing = binding?.swipeRefresh?.isRefreshing ?: false
        return !refreshing
    }

    override fun setupHeader()
    {
        binding?.apply {
            val content = swipeRefresh
            // The list is detached first because a view can have only one parent when addView
            // runs.
            rootLayout.removeView(content)
            val topContainer = LinearLayout(rootLayout.context)
            topContainer.layoutParams = ConstraintLayout.LayoutParams(-1, -1)
            topContainer.orientation = LinearLayout.VERTICAL
            feedBinding = StartTipBinding.bind(
                layoutInflater.inflate(R.layout.layout_common_home_top, topContainer, false)
            )
            // -1 is MATCH_PARENT; height 0 with weight 1 gives the list all the vertical space
            // left below the header.
            content.layoutParams = LinearLayout.LayoutParams(-1, 0, 1f)
            feedBinding?.let { topContainer.addView(it.root) }
            topContainer.addView(content)
            rootLayout.addView(topContainer)
        }
        // super runs after the list has been moved into the new wrapper.
        super.setupHeader()
    }

    override fun initListener()
    {
        super.initListener()
        // If the holder has no event view model, no subscription is made and these events are
        // never handled here.
        val locationBus = ViewModelStoreHolder.eventViewModel
        locationBus?.observeEvent(
            this,
            LocationEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            PostActionDispatcher(this, 1)
        )
        val rewardBus = ViewModelStoreHolder.eventViewModel
        rewardBus?.observeEvent(
            this,
            RewardBlockHintPopEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            CallbackDispatcher(this, 26)
        )
        // Observers and clicks use this fragment as lifecycle owner, and none of them is
        // registered if the header was not inflated.
        feedBinding?.apply {
            feedViewModel.showVipDialog.observe(this@PostFeedFragment, ViewActionListener(this@apply, 0)::invoke)
            feedViewModel.liveTimeLine.observe(this@PostFeedFragment, UiActionHandler(this@apply, 8)::invoke)
            llSearch.click(ClickActionHandler(this@PostFeedFragment, 7))
            clPost.click(ActionHandler(this@PostFeedFragment, 5))
            cardVip.click(CallbackDispatcher2(this@PostFeedFragment, 27))
            clStart.click(ClickActionDispatcher(9, this@apply, this@PostFeedFragment))
        }
    }

    override fun initObserver()
    {
        // Each value is passed on, including the null that onSaveInstanceState sets.
        postViewModel.listData.observe(this) { CallbackDispatcher3<List<NewsModel>?, Unit>(this, 29)(it) }
    }

    override fun refresh()
    {
        binding?.apply {
            // While the spinner is on, canLoadMore returns false.
            swipeRefresh.isRefreshing = true
        }
        // The list is emptied and the cache is cleared before reloading, whereas reload keeps
        // both.
        adapter?.submitList(emptyList())
        postViewModel.clearCache()
        postViewModel.reload()
    }

    override fun reload() {
        postViewModel.reload()
    }

    override fun loadMore() {
        postViewModel.loadMore()
    }

    fun onErrorRetry()  {

        postViewModel.reload()
    }

    override fun onPause()
    {
        super.onPause()
        // updateVipBanner in onResume creates the animator and timer again, so they are dropped
        // here and each resume starts with none.
        vipAnimator?.cancel()
        vipAnimator = null
        remainTimer?.cancel()
        remainTimer = null
        // dismiss is wrapped so that a failure to close the popup is only logged and the rest of
        // onPause still runs.
        try {
            vipPopup?.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Removes the header's switcher from the shared instances collection while the fragment is
        // paused.
        feedBinding?.let { SearchTextSwitcher.instances.remove(it.searchSwitcher) }
    }

    override fun onResume()
    {
        super.onResume()
        // The refresh job runs on the IO dispatcher with CoroutineErrorHandler, while the resume
        // job below runs on lifecycleScope's main dispatcher; both are cancelled when the
        // lifecycle is destroyed.
        lifecycleScope.launch(CoroutineErrorHandler + Dispatchers.IO) { PostFeedRefreshJob(this@PostFeedFragment).run() }
        updateVipBanner()
        updateRedDot()

        lifecycleScope.launch { PostFeedResumeJob(this@PostFeedFragment).run() }
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        postViewModel.listData.value = null
    }

    /** The no-ads reward hint (RewardBlockHintPopEvent from "Post_NoADIcon") at the VIP card; onPause closes it. */
    suspend fun showRewardBlockHint()
    {
        // Nothing is shown when the fragment is detached from its activity or the header is
        // missing.
        val activity = activity ?: return
        val anchor = feedBinding?.cardVip ?: return
        val pop = HintRewardWithoutAdPop(activity)
        vipPopup = pop
        pop.showPop(anchor, false)
    }

    fun updateRedDot()
    {
        feedBinding?.apply {
            // The dot stays visible until PostActivity.hasShownHint reports true.
            if (PostActivity.hasShownHint()) {
                postRedDot.visibility = View.GONE
            } else {
                postRedDot.visibility = View.VISIBLE
            }
        }
    }

    fun updateVipBanner()
    {

            feedBinding?.run {
                // There are three states: VIP shows the VIP image and no hint. Otherwise, expired
                // no-ad time shows the ads image with a pulse animator. Otherwise, the remaining
                // no-ad time is formatted and counted down by RemainTimer.
                val isVip = UserCenter.isVip()
                val hint = tvRemainNoAdDuration
                val iv = ivVip
                if (isVip) {
                    iv.setImageResource(R.drawable.vip_not_opened2)
                    hint.visibility = View.GONE
                } else {
                    if (AdManager.isNoAdTimeOver()) {
                        iv.setImageResource(R.drawable.home_ads)
                        // Stored so that onPause can cancel it; it is replaced on each resume.
                        vipAnimator = createPulseAnimator(2, iv)
                        hint.visibility = View.GONE
                    } else {
                        iv.setImageResource(R.drawable.home_ads2)
                        hint.visibility = View.VISIBLE
                        val duration = AdManager.getNoAdRemainTime()
                        hint.text = TimeUtils.formatDuration(duration)
                        // The timer gets the remaining duration, the header binding and the
                        // fragment; it is replaced on each resume and cancelled in onPause.
                        remainTimer = RemainTimer(duration,this,this@PostFeedFragment)
                        remainTimer?.start()

                    }
                }
                }
    }
}
