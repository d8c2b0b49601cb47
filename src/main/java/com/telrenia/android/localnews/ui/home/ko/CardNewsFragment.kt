/*
 * Runs a pull-to-refresh feed. initView wires the list, adapter and exposure listener, shows the
 * spinner, then calls loadData. loadData launches loadCardNewsData(true) on the view's lifecycle
 * scope unless isLoading is set. onDataLoaded shows every card the repository holds. showNoNetwork
 * and showLoadFailed instead hide the list behind a retry view. Every refresh path goes through
 * the same isLoading check.
 */
package com.telrenia.android.localnews.ui.home.ko

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentCardNewsBinding
import app.cardnews.CardNewsRepository
import app.cardnews.ClickHandler
import app.cardnews.LazyArgumentSupplier
import app.cardnews.NewsItemActionHandler
import app.cardnews.loadCardNewsData
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.dispatch4.ActionDispatcher2
import app.event.ViewModelStoreHolder
import app.feed.ExposureScrollListener
import app.feed.NewsFeedAdapter
import app.font.NoNetworkView
import app.newsdetail.NewsNavigator
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The Korean home "card news" tab: the card news pages (CardNewsRepository), one card per row; a
 * tap opens the card's detail (its image pages in CardNewsContentFragment).
 */
class CardNewsFragment : BaseOldFeedFragment<FragmentCardNewsBinding>() {

    companion object {
        /** Tells the home screen that the first load ended with nothing to show (it stops its spinner). */
        fun onEmptyList() {
            // The event is keyed by RefreshEndEvent's class name. With no event view model,
            // nothing is posted.
            ViewModelStoreHolder.eventViewModel?.postEvent(false, RefreshEndEvent::class.java.name, RefreshEndEvent())
        }
    }

    var emptyView: NoNetworkView? = null
    /**
     * While true, pulls, retries and re-taps all return from loadData without starting another
     * load.
     */
    var isLoading = false
    /**
     * Set only by showNoNetwork, not when a load fails for another reason.
     */
    var needRefresh = false
    var openedNetworkSettings = false

    override fun createBinding(): FragmentCardNewsBinding = FragmentCardNewsBinding.inflate(layoutInflater)

    /**
     * With no scrollListener yet, null == false gives false, so no further page is asked for
     * before initView attaches the listener. After that, more pages load only while refreshSent is
     * false.
     */
    override fun canLoadMore(): Boolean = scrollListener?.refreshSent == false

    override fun initView() {
        binding?.let { trackPage(it.list, "CardNews") }
        // Only CLICK_NEW events on News items open the detail; other events and item types do
        // nothing in this lambda.
        adapter = NewsFeedAdapter(requireContext(), { _, item, event ->
            if (event == ClickEvent.CLICK_NEW && item is News) {
                NewsNavigator.openNewsDetail(requireActivity(), item, "CardNews", "cardnews")
            }
        }, NewsItemActionHandler(this, 0), "CardNews")
        binding?.apply {
            list.itemAnimator = null
            list.adapter = adapter
            // Stored in scrollListener so canLoadMore can read its refreshSent flag.
            val listener = ExposureScrollListener("cardNews", LazyArgumentSupplier(this@CardNewsFragment, 0))
            list.addOnScrollListener(listener)
            scrollListener = listener
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            refreshLayout.setOnRefreshListener { refresh() }
            // The spinner shows before the first loadData so the initial fetch is visible.
            refreshLayout.isRefreshing = true
        }
        loadData()
    }

    override fun initListener() {
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, NetworkChangeEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event -> ActionDispatcher2(this, 1)(event) }
    }

    /** Loads the first page again (pull, retry, tab re-tap). */
    fun loadData() {
        if (isLoading) return
        isLoading = true
        viewLifecycleOwner.lifecycleScope.launch { loadCardNewsData(true) }
    }

    override fun refresh() {
        // The spinner is turned on even if loadData then returns early because a load is still
        // running.
        binding?.refreshLayout?.isRefreshing = true
        loadData()
    }

    /** The network came back after a failed load. */
    fun autoRefresh() = refresh()

    /**
     * With no binding, the fragment counts as not refreshing.
     */
    override fun isRefreshing(): Boolean = binding?.refreshLayout?.let { ViewUtils.isRefreshing(it) } ?: false

    /** Shows the loaded cards (the repository's list, every page so far). */
    fun onDataLoaded(position: Int) {
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        // Submits all cards the repository holds, not just the newest page, so each successful
        // load replaces the shown list with the full set.
        adapter?.submitList(CardNewsRepository.cards.map { NewsModel.CardNewsItem(it) })
    }

    fun showNoNetwork(position: Int, list: List<NewsModel>) {
        needRefresh = true
        showEmpty(list)
    }

    fun showLoadFailed(position: Int, list: List<NewsModel>) = showEmpty(list)

    /** With nothing to show, the retry view covers the list; a retry reloads (ClickHandler 0). */
    private fun showEmpty(list: List<NewsModel>) {
        adapter?.submitList(list)
        binding?.list?.visibility = View.GONE
        // The retry view is created and attached to the root on the first failure only, then
        // reused; its retry is bound again on every call.
        val view = emptyView ?: NoNetworkView(requireContext()).also {
            emptyView = it
            it.attachTo(binding?.root)
        }
        view.bindRetry(ClickHandler(this, 0))
        view.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent("Home_CardNews_Show")
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter?.runPendingActions()
    }
}
