package com.telrenia.android.localnews.ui.home.news

import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.binding.ForyouBinding
import app.cardnews.EventCallback
import app.cardnews.ItemClickHandler
import app.decoration.CityItemDecoration
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.dispatch4.UiCallback
import app.event.ViewModelStoreHolder
import app.feed.ExposureScrollListener
import app.feed.NewsFeedAdapter
import app.font.LocalEmptyView
import app.font.NoNetworkView
import app.home.NewsViewModel
import app.lambdas.DeferredProvider
import app.trend.FeedItemClickAction
import app.trend.HeadlinesDividerCallback
import app.trend.RefreshHandlerCallback
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers

/**
 * The home "Latest" tab: the newest news, page by page (NewsViewModel.loadRecommendNews, whose
 * pages arrive on foryouLiveData and are shown by UiCallback(3)). A refresh (pull, tab re-tap,
 * network back) goes through requestUpdate(): one queued message that RefreshHandlerCallback(0)
 * turns into a load of the first page.
 */
class HeadlinesFragment : BaseOldFeedFragment<ForyouBinding>() {

    companion object {
        /** Tells the home screen that the first page is on screen (it stops its refresh spinner). */
        fun onInitialLoadDone() {
            ViewModelStoreHolder.eventViewModel?.postEvent(false, RefreshEndEvent::class.java.name, RefreshEndEvent())
        }
    }

    val viewModel by activityViewModels<NewsViewModel>()
    var emptyView: NoNetworkView? = null
    var loadingView: LocalEmptyView? = null

    /** The page the next load asks for: the first page is 1, later ones the page key of the last result. */
    var loadType = 1
    var pendingRefresh = false
    var needsRefresh = false
    var openedNetworkSettings = false
    val pendingUpdates = LinkedList<Int>()
    val updateHandler = Handler(Looper.getMainLooper(), RefreshHandlerCallback(this, 0))

    override fun createBinding(): ForyouBinding = ForyouBinding.inflate(layoutInflater)

    override fun canLoadMore(): Boolean = scrollListener?.refreshSent == false

    override fun initView() {
        val clickAction = FeedItemClickAction(this, 0)
        adapter = NewsFeedAdapter(requireContext(), { view, item, event -> clickAction(view, item, event) }, ItemClickHandler(this, 3), "Headlines")
        binding?.apply {
            list.itemAnimator = null
            list.adapter = adapter
            val context = requireContext()
            val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics).toInt()
            list.addItemDecoration(CityItemDecoration(context, margin, ContextCompat.getColor(context, R.color.c1_1)).apply {
                dividerPredicate = HeadlinesDividerCallback(this@HeadlinesFragment)
            })
            val listener = ExposureScrollListener("headLinesNews", DeferredProvider(this@HeadlinesFragment, 1))
            list.addOnScrollListener(listener)
            scrollListener = listener
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.c5))
            refreshLayout.setOnRefreshListener { requestUpdate() }
            refreshLayout.isRefreshing = true
        }
        viewModel.foryouLiveData.observe(this) { UiCallback(this, 3)(it) }
        loadData()
    }

    override fun initListener() {
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, NetworkChangeEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event -> EventCallback(this, 1)(event) }
    }

    /** The first load: the cached headlines, then the first page. */
    fun loadData() {
        viewModel.loadRecommendNews(loadType)
    }

    /** Queues one refresh; repeated calls leave one message waiting. */
    fun requestUpdate() {
        pendingUpdates.offer(1)
        updateHandler.removeMessages(1)
        updateHandler.sendEmptyMessage(1)
    }

    override fun refresh() = requestUpdate()

    override fun isRefreshing(): Boolean = binding?.refreshLayout?.let { ViewUtils.isRefreshing(it) } ?: false

    fun showNews(news: List<NewsModel>) {
        pendingRefresh = false
        emptyView?.visibility = android.view.View.GONE
        loadingView?.visibility = android.view.View.GONE
        binding?.list?.visibility = android.view.View.VISIBLE
        adapter?.submitList(news) { binding?.refreshLayout?.isRefreshing = false }
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent("Home_Headlines_Show")
    }

    override fun onDestroy() {
        super.onDestroy()
        updateHandler.removeMessages(1)
        adapter?.runPendingActions()
    }
}
