package com.telrenia.android.localnews.ui.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.cardnews.EventCallback
import app.dispatch4.UiActionFunction
import app.dispatch4.UiEventHandler
import app.dispatch4.UiEventHandler2
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.notice.EventDispatcher
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import databinding.FragmentNewsListBinding
import app.dimen.Analytics
import app.dimen.NetworkUtils
import app.dispatch.CallbackDispatcherC
import app.feed.BackTopScrollListener
import app.feed.NewsFeedAdapter
import app.font.EmptyView
import app.font.NoNetworkView
import app.maps.ValueSupplier
import app.maps.ViewFactory
import app.newsdetail.NewsNavigator
import app.res2.DrawableIds
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.BaseBindingFragment

/**
 * Base of the plain news lists (a subject's or a media's news, favourites, related news, election
 * lists, missing persons, earthquake news, the post feed): a pull-to-refresh list of feed items
 * that loads its first page when first shown, the next page at the list's end, and shows an empty
 * or a no-network view when a load brings nothing.
 */
abstract class NewsListFragment : BaseBindingFragment<FragmentNewsListBinding>() {

    var adapter: NewsFeedAdapter? = null
    var emptyView: EmptyView? = null
    var errorView: NoNetworkView? = null
    var loadingView: View? = null

    /** The list's name: the adapter's source and the scroll listener's tag. */
    var type: String = "NewsList"

    /** Set when a load found no network; the next network-available event loads again. */
    var pendingReload = false

    @JvmField
    var listTag: String = "NewsList"

    /** What the scroll listener runs at the end of the list. */
    @JvmField
    val listAction: () -> Unit = { loadMore() }

    /** The list's load-more and back-to-top listener, made on first use. */
    val scrollListenerLazy: Lazy<Any?> = lazy(ValueSupplier(this, 2))

    override fun createBinding(): FragmentNewsListBinding = FragmentNewsListBinding.inflate(layoutInflater)

    /**
     * The list events every news list follows while its view exists (the pages' own initObserver
     * watches their view models): each is handled by the merged event lambda of that kind, which
     * runs the job below in the view's lifecycle scope.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val events = ViewModelStoreHolder.eventViewModel ?: return
        val owner = viewLifecycleOwner
        val state = Lifecycle.State.CREATED
        val main = Dispatchers.Main.immediate
        events.observeEvent(owner, NoInterestedEvent::class.java.name, state, main, false, UiActionFunction(this, 12))
        events.observeEvent(owner, AddReplyEvent::class.java.name, state, main, false, UiEventHandler2(this, 11))
        events.observeEvent(owner, DelUserContentEvent::class.java.name, state, main, false, UiEventHandler<Any?>(this, 17))
        events.observeEvent(owner, BlockUserEvent::class.java.name, state, main, false, EventDispatcher(this, 13))
        events.observeEvent(owner, BlockMediaEvent::class.java.name, state, main, false, EventCallback(this, 18))
    }

    /** Everything from a blocked media leaves the list. */
    suspend fun mediaBlockLambda(event: BlockMediaEvent) {
        adapter?.submitWithout { it.mediaId == event.mediaId }
    }

    /** The user is not interested in a news item any more: it leaves the list. */
    suspend fun removeNoInterestedNews(event: NoInterestedEvent) {
        adapter?.submitWithout { it.newsId == event.newsId }
    }

    override fun initView() {
        setupHeader()
        setupList()
        addDivider()
    }

    /** Room for a header above the list; the base has none. */
    open fun setupHeader() {}

    open fun setupList() {
        val viewBinding = binding ?: return
        listTag = type
        val newsAdapter = NewsFeedAdapter(requireContext(), { view, data, event -> onItemClick(view, data, event) }, { _, _, _ -> }, type)
        adapter = newsAdapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.adapter = newsAdapter
        if (isLoadMoreEnabled()) {
            viewBinding.recyclerView.addOnScrollListener(scrollListenerLazy.value as BackTopScrollListener)
        }
        viewBinding.swipeRefresh.setOnRefreshListener(CallbackDispatcherC(this, 0))
    }

    /** Room for a divider between the items; the base draws none. */
    open fun addDivider() {}

    open fun isLoadMoreEnabled(): Boolean = true

    override fun onLazyLoad() {
        binding?.swipeRefresh?.isRefreshing = true
        loadMore()
    }

    override fun onResume() {
        super.onResume()
        trackShow()
        adapter?.resumeNativeAds(false)
    }

    /** Reports the page's show event. */
    open fun trackShow() {}

    /** Loads the next page (the first one after a refresh). */
    open fun loadMore() {}

    /** Loads again after a failed or empty load. */
    open fun reload() {
        loadMore()
    }

    /** The pull-to-refresh: the list starts over from its first page. */
    fun requestUpdate() {
        refresh()
    }

    override fun canLoadMore(): Boolean = !(binding?.swipeRefresh?.isRefreshing ?: false)

    override fun isRefreshing(): Boolean = binding?.swipeRefresh?.isRefreshing ?: false

    override fun isSwipeRefreshVisible(): Boolean = binding?.swipeRefresh?.visibility == View.VISIBLE

    /**
     * Shows a loaded list: the items, or the empty view when there are none (the no-network view
     * when the device is offline).
     */
    fun handleData(list: List<NewsModel>?) {
        binding?.swipeRefresh?.isRefreshing = false
        if (list.isNullOrEmpty()) {
            adapter?.submitList(emptyList())
            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                pendingReload = true
                showNetworkError()
            } else {
                showEmptyView()
            }
        } else {
            showContentView()
            adapter?.submitList(list)
        }
    }

    /** A changed list from a view model that tells whether it is new and whether items were inserted. */
    fun onDataChanged(data: List<NewsModel>?, listChanged: Boolean, inserted: Boolean) {
        handleData(data)
        if (listChanged && !inserted) {
            binding?.recyclerView?.scrollToPosition(0)
        }
    }

    open fun showEmptyView() {
        errorView?.visibility = View.GONE
        val view = emptyView ?: EmptyView(requireContext()).also {
            it.showEmptyMessage(R.string.App_NoData, DrawableIds.no_news, 0)
            it.attachTo(binding?.root)
            emptyView = it
        }
        view.visibility = View.VISIBLE
        binding?.recyclerView?.visibility = View.GONE
    }

    open fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    fun showNetworkError() {
        emptyView?.visibility = View.GONE
        val view = errorView ?: NoNetworkView(requireContext()).also {
            it.attachTo(binding?.root)
            it.bindRetry { ViewFactory(this, 4).invoke() }
            errorView = it
        }
        view.visibility = View.VISIBLE
        binding?.recyclerView?.visibility = View.GONE
    }

    fun showContentView() {
        hideEmptyView()
        errorView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        binding?.recyclerView?.visibility = View.VISIBLE
    }

    /** The height the empty view takes; 0 fills the list's place. */
    open fun getEmptyHeight(): Int = 0

    /** A page's own handling of an item click; true when it handled it. */
    open fun handleClick(view: View, data: Any, event: ClickEvent): Boolean = false

    private fun onItemClick(view: View, data: Any, event: ClickEvent) {
        if (handleClick(view, data, event)) {
            return
        }
        if (data is News) {
            Analytics.logEvent("NewsList_Item_Click", "From", type)
            NewsNavigator.openNewsDetail(requireActivity(), data, type)
        } else if (data is SubjectResp && event == ClickEvent.CLICK_SUBJECT_DETAIL) {
            // A post's subject chip opens the subject's page, as the post lists of My content do (NewsClickHandler 1).
            SubjectNewsActivity.Launcher.start(data.subjectId, requireActivity(), data.subjectName)
        }
    }

    /** A deleted post or article leaves the list. */
    class DelUserContentCoroutine(
        private val fragment: NewsListFragment,
        private val event: DelUserContentEvent,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.adapter?.submitWithout { it.newsId == event.newsId }
        }
    }

    /** A blocked user's posts and discussions leave the list. */
    class BlockUserCoroutine(
        private val fragment: NewsListFragment,
        private val event: BlockUserEvent,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.adapter?.submitWithout { it.isPostedBy(event.userId) }
        }
    }

    /** A reply was added to a comment of a news item: its rows count one comment more. */
    class AddReplyCoroutine(
        private val fragment: NewsListFragment,
        private val event: AddReplyEvent,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.adapter?.updateNews(event.replyInfo.newsId) { it.commentCountAdd(1) }
        }
    }
}
