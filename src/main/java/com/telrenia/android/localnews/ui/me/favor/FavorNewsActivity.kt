/*
 * Shows the user's favorite news in a paged, pull-to-refresh list with empty and offline states,
 * and lets a favorite be removed with a short undo window. The item action opens a dialog. Its
 * fragment result marks that dialog's news as pending, shows the revoke bar and starts a timer
 * that commits the removal through the view model unless the bar is tapped first. A pending
 * removal is also committed when a newer one arrives or the activity stops. List results arrive
 * through the view model's LiveData. The event bus can trigger reloads and page switches.
 */
package com.telrenia.android.localnews.ui.me.favor

import adapter.FavorNewsAdapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings

import app.ui.base.BaseBindingActivity
import base.ItemClickType

import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.FavorNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity

import databinding.ActivityFavorNewsBinding

import dialog.FavorActionDialog

import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder

import com.bumptech.glide.Glide as ImageLoader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import listener.LoadMoreScrollListener

import app.dimen.NetworkUtils as NetworkUtil

import router.NewsRouter

import app.dimen.Analytics
import app.dimen.CoroutineErrorHandler
import utils.isLoadMoreDisabled
import utils.loadNewsIcon
import app.dimen.ViewUtils
import app.dimen.click

import viewmodel.FavorNewsViewModel

import widget.EmptyView
import widget.NetworkErrorView

class FavorNewsActivity : BaseBindingActivity<ActivityFavorNewsBinding>() {

    private val viewModel: FavorNewsViewModel by viewModels()

    /**
     * Binds the views by hand; `id` always holds the last lookup tried, so the exception names the
     * first missing view. For example, if action_revoke is found but rl_favor is not, the message
     * names rl_favor.
     */
    override fun createBinding(container: ViewGroup?): ActivityFavorNewsBinding {
        val view = layoutInflater.inflate(R.layout.activity_favor_news, container, false)
        var id = R.id.action_revoke
        val actionRevoke = ViewBindings.findChildViewById<LinearLayout>(view, R.id.action_revoke)
        if (actionRevoke != null) {
            val root = view as ConstraintLayout
            id = R.id.rl_favor
            val rlFavor = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rl_favor)
            if (rlFavor != null) {
                id = R.id.swipe_refresh
                val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_refresh)
                if (swipeRefresh != null) {
                    return ActivityFavorNewsBinding(root, actionRevoke, rlFavor, swipeRefresh)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private var adapter: FavorNewsAdapter? = null
    private var emptyView: EmptyView? = null
    private var errorView: NetworkErrorView? = null

    private var actionDialog: FavorActionDialog? = null

    // News whose removal from the favorites can still be revoked
    private var pendingNews: News? = null

    /**
     * Holds the undo timer started by the dialog result; cancelling it prevents the removal that
     * delayedRevokeTask would otherwise commit.
     */
    private var collectJob: Job? = null
    private var revokeJob: Job? = null

    private var paginationListener: LoadMoreScrollListener? = null
    /**
     * Set just before a load-more request and read by the next list emission, so only that
     * emission keeps the current scroll position.
     */
    private var loadingMore = false

    override fun initListener() {
        supportFragmentManager.setFragmentResultListener(
            "favor_dialog_request_key",
            this
        ) { _, _ ->
            collectJob?.cancel()
            revokePending(null)
            // The pending news is read from the reused dialog instance, which holds the news last
            // passed to setFavorNews.
            pendingNews = actionDialog?.news
            binding.actionRevoke.visibility = View.VISIBLE
            binding.actionRevoke.bringToFront()
            collectJob = lifecycleScope.launch {
                delayedRevokeTask()
            }
        }
        viewModel.favorNewsList.observe(this) { list ->
            binding.swipeRefresh.isRefreshing = false
            // The flag is captured and cleared together, so it applies to exactly one emission
            // even if that emission is empty.
            val appended = loadingMore
            loadingMore = false
            if (list.isNullOrEmpty()) {
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    // The error view is created and attached only once; later offline results just
                    // show it again.
                    if (this.errorView == null) {
                        val view = NetworkErrorView(this)
                        this.errorView = view
                        view.attachTo(binding.root)
                    }
                    // The retry listener is set again on every offline result, which replaces the
                    // previous one.
                    this.errorView?.setOnRetryListener {
                        viewModel.loadData(true)
                    }
                    this.emptyView?.visibility = View.GONE
                    binding.rlFavor.visibility = View.GONE
                    this.errorView?.visibility = View.VISIBLE
                } else {
                    showEmptyState(true)
                }
            } else {
                // Every non-empty result other than an appended page scrolls back to the top
                // before it is shown.
                if (!appended) ViewUtils.scrollToPosition(binding.rlFavor, 0)
                showEmptyState(false)
                this.adapter?.submitList(list)
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            // Pagination is reset before the full reload, so scrolling can ask for further pages
            // again from the start.
            paginationListener?.reset()
            viewModel.loadData(true)
        }
        val networkEventBus = ViewModelStoreHolder.eventViewModel as EventChannelViewModel?
        if (networkEventBus != null) {
            networkEventBus.observeEvent(
                this,
                NetworkChangeEvent::class.java.name,
                Dispatchers.Main.immediate,
                false
            ) { value ->
                val event = value as NetworkChangeEvent
                // The flag is cleared before availability is checked, so one network event ends
                // the wait even when the network is still down.
                if (waitingForNetwork) {
                    waitingForNetwork = false
                    if (event.isAvailable) {
                        viewModel.loadData(true)
                    }
                }
            }
        }
        val favorEventBus = ViewModelStoreHolder.eventViewModel as EventChannelViewModel?
        if (favorEventBus != null) {
            favorEventBus.observeEvent(
                this,
                FavorNewsEvent::class.java.name,
                Dispatchers.Main.immediate,
                false
            ) { value ->
                val event = value as FavorNewsEvent
                // Only events whose `from` is 1 trigger a reload here; the spinner is shown by
                // hand because the user did not pull to refresh.
                if (event.from == 1) {
                    binding.swipeRefresh.isRefreshing = true
                    paginationListener?.reset()
                    viewModel.loadData(true)
                }
            }
        }
        click(binding.actionRevoke) {
            // Undo reports the favorites interaction for the pending news and then clears it, so
            // the running timer finds nothing to commit.
            NewsEvent.onNewsEvent(this.pendingNews, NewsInterActiveEnum.ActionFavorites)
            this.pendingNews = null
            // Cancelling here stops the timer during its 3-second delay or its fade.
            this.collectJob?.cancel(null)
            binding.actionRevoke.visibility = View.GONE
            viewModel.loadData(true)
        }
    }

    /**
     * Waits 3000 ms, fades the revoke bar out over 600 ms, then commits the pending removal. If
     * the job is cancelled during the delay, the bar stays visible and nothing is committed.
     */
    private suspend fun delayedRevokeTask() {
        delay(3000L)
        val autoCollapse = Fade()
        autoCollapse.duration = 600L
        autoCollapse.addTarget(binding.actionRevoke)
        withContext(Dispatchers.Main + CoroutineErrorHandler) {
            TransitionManager.beginDelayedTransition(binding.actionRevoke, autoCollapse)
            binding.actionRevoke.visibility = View.GONE
        }
        revokePending(null)
    }

    // Commits the removal of the pending news from the favorites
    private fun revokePending(scope: CoroutineScope? = null) {
        if (this.pendingNews != null) {
            val favorViewModel = viewModel
            val news = this.pendingNews
            // This second null check always sees a non-null value, because the outer check already
            // passed on the same thread.
            this.revokeJob = if (news == null) {
                null
            } else {
                (scope ?: favorViewModel.viewModelScope).launch(Dispatchers.IO + CoroutineErrorHandler) {
                    favorViewModel.removeFavor(true, news)
                }
            }
            this.pendingNews = null
        }
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Me_Favor_Title))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        val recyclerView = binding.rlFavor
        // Item animations are switched off for the list.
        recyclerView.itemAnimator = null
        binding.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(
                this,
                R.color.c5
            )
        )
        // The spinner is shown at once because init always starts the first load at its end.
        binding.swipeRefresh.isRefreshing = true
        this.adapter = FavorNewsAdapter(
            this,
            { _, item, interActive ->
                when (interActive) {
                    ItemClickType.CLICK -> {
                        // Clicks act only on FavorNews.Item rows; any other row type is ignored.
                        if (item is FavorNews.Item) {
                            val news = item.news
                            NewsRouter.openNewsDetail(
                                this,
                                news.id,
                                news.newsId,
                                null,
                                null,
                                "Favor",
                                source = "foryou"
                            )
                        }
                    }

                    ItemClickType.MEDIA_DETAIL -> {
                        if (item is FavorNews.Item) {
                            val news = item.news
                            MediaDetailActivity.startActivity(
                                this,
                                news.mediaId,
                                news.mediaName,
                                news.mediaIconUrl,
                                news.mediaHomeUrl
                            )
                        }
                    }

                    ItemClickType.ACTION -> {
                        if (item is FavorNews.Item) {
                            // A single dialog is created lazily and reused; its news is replaced
                            // before each show.
                            if (actionDialog == null) {
                                actionDialog = FavorActionDialog()
                            }
                            actionDialog?.setFavorNews(item.news)
                            actionDialog?.showDialog(supportFragmentManager)
                        }
                    }

                    else -> {}
                }
            },
            { view, item, interActive ->
                if (interActive == ItemClickType.LOAD_ICON) {
                    // The icon callback expects a plain News and a ShapeableImageView; any other
                    // pair is skipped.
                    if (item is News && view is ShapeableImageView) {
                        loadNewsIcon(
                            item,
                            view,
                            ImageLoader.with(this)
                        )
                    }
                }
            })
        binding.rlFavor.adapter = adapter
        // The pagination listener is built only once per activity instance, but it is added to the
        // list on every call to init.
        if (paginationListener == null) {
            val listener = LoadMoreScrollListener(
                "favorNews",
                {
                    // When isLoadMoreDisabled returns true, no page is requested and loadingMore
                    // stays false.
                    if (!isLoadMoreDisabled()) {
                        loadingMore = true
                        viewModel.loadData(false)
                    }
                },
                null
            )
            paginationListener = listener
            listener.reset()
        }
        paginationListener?.also {
            binding.rlFavor.addOnScrollListener(it)
        }
        // Every full reload in this class uses loadData(true); only the load-more callback uses
        // loadData(false).
        viewModel.loadData(true)
    }

    /**
     * Switches between the list and the empty view; showing either the empty view or the list
     * always hides the error view.
     */
    private fun showEmptyState(show: Boolean) {
        if (show) {
            if (emptyView == null) {
                val view = EmptyView(this)
                emptyView = view
                view.setAction(
                    R.string.App_Read_Empty_Action,
                    R.drawable.icon_line_add
                ) {
                    // The empty view's action logs the click, posts a bottom-navigation switch to
                    // page 0, finishes this screen and then posts a request for more news.
                    Analytics.logEvent("Me_Collection_Empty_OthersNews_Click")
                    val switchEvent = SwitchNavBottomEvent(0)
                    val switchEventBus = ViewModelStoreHolder.eventViewModel as EventChannelViewModel?
                    if (switchEventBus != null) {
                        switchEventBus.eventsOf(false).post(SwitchNavBottomEvent::class.java.name, switchEvent)
                    }
                    finish()
                    val moreEvent = MoreNewsEvent()
                    val moreEventBus = ViewModelStoreHolder.eventViewModel as EventChannelViewModel?
                    if (moreEventBus != null) {
                        moreEventBus.eventsOf(false).post(MoreNewsEvent::class.java.name, moreEvent)
                    }
                }
                // The empty view is attached to the root after the revoke bar, so the bar is
                // brought to the front below to stay visible over it.
                emptyView?.attachTo(binding.root)
            }
            errorView?.visibility = View.GONE
            binding.rlFavor.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
            binding.actionRevoke.bringToFront()
        } else {
            emptyView?.visibility = View.GONE
            errorView?.visibility = View.GONE
            binding.rlFavor.visibility = View.VISIBLE
        }
    }

    /**
     * Commits any pending removal before stopping. It uses a new IO scope that nothing here
     * cancels, so the removal keeps running after the activity is gone.
     */
    override fun onStop() {
        revokePending(CoroutineScope(Dispatchers.IO + CoroutineErrorHandler))
        super.onStop()
    }

}
