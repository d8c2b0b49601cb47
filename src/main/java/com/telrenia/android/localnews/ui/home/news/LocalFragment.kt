package com.telrenia.android.localnews.ui.home.news

import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.binding.ForyouBinding
import app.cardnews.EventCallback
import app.decoration.CityItemDecoration
import app.dimen.Analytics
import app.dimen.PermissionUtils
import app.dispatch4.DispatchCallback
import app.dimen.ViewUtils
import app.event.ViewModelStoreHolder
import app.feed.ExposureScrollListener
import app.feed.NewsFeedAdapter
import app.font.LocalEmptyView
import app.font.NoNetworkView
import app.home.NewsViewModel
import app.newsdetail.NewsNavigator
import app.trend.FeedItemClickAction
import app.trend.LocalDividerDecider
import app.trend.LocalFeedClickHandler
import app.trend.LocalFragmentHandler
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers

/**
 * The home "Local" tab: the news of the chosen city, page by page (NewsViewModel.loadElectionNews,
 * whose pages arrive on electionLiveData). A refresh (pull, network back, city change) queues one
 * message that LocalFragmentHandler turns into a load of the first page.
 */
class LocalFragment : BaseOldFeedFragment<ForyouBinding>() {

    val viewModel by activityViewModels<NewsViewModel>()
    var emptyView: NoNetworkView? = null
    var loadingView: LocalEmptyView? = null

    /** Set while a first-page load is running; further refresh messages wait for it. */
    var localChanged = false
    var needsRefresh = false
    var openedNetworkSettings = false
    val pendingUpdates = LinkedList<Int>()
    val updateHandler = Handler(Looper.getMainLooper(), LocalFragmentHandler(this))

    /** Opens a news item for a result (the detail screen's "read next"). */
    var permissionLauncher: ActivityResultLauncher<NewsNavigator.Builder>? = null

    /** The page key of the last page shown; load more asks for the next one. */
    private var lastLoadKey = 0

    /** The row after the news that loads the next page, or offers a retry when that failed. */
    val expandItem = NewsModel.ExpandItem("local_expand")

    companion object {
        /** Tells the home screen that the Local tab's refresh has ended. */
        fun postRefreshEnd() = ForyouFragment.postRefreshEndEvent()

        /** Ends the Local rows with the "turn on location" card while the app may not read the location. */
        fun addLocationItem(rows: MutableList<NewsModel>) {
            if (!PermissionUtils.isLocationGranted(NewsApplication.getContext())) rows.add(NewsModel.ForyouLocationItem)
        }
    }

    override fun createBinding(): ForyouBinding = ForyouBinding.inflate(layoutInflater)

    override fun canLoadMore(): Boolean = scrollListener?.refreshSent == false

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        permissionLauncher = registerForActivityResult(NewsNavigator.Contract()) { }
    }

    override fun initView() {
        binding?.let { trackPage(it.list, "Local") }
        val imageAction = FeedItemClickAction(this, 1)
        adapter = NewsFeedAdapter(requireContext(), LocalFeedClickHandler(this), { view, item, event -> imageAction(view, item, event) }, "Local")
        binding?.apply {
            list.itemAnimator = null
            list.adapter = adapter
            val context = requireContext()
            val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics).toInt()
            list.addItemDecoration(CityItemDecoration(context, margin, ContextCompat.getColor(context, R.color.c1_1)).apply {
                dividerPredicate = LocalDividerDecider(this@LocalFragment)
            })
            val listener = ExposureScrollListener("localNews") {
                scrollListener?.loadingFlag = true
                viewModel.loadElectionNews(lastLoadKey + 1)
            }
            list.addOnScrollListener(listener)
            scrollListener = listener
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.c5))
            refreshLayout.setOnRefreshListener { refresh() }
            refreshLayout.isRefreshing = true
        }
        viewModel.electionLiveData.observe(this) { showResult(it) }
        refresh()
    }

    override fun initListener() {
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, NetworkChangeEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event -> EventCallback(this, 2)(event) }
    }

    /** Queues one refresh of the first page; repeated calls leave one message waiting. */
    override fun refresh() = requestLoad(0)

    /** Queues a load of the feed (LocalFragmentHandler starts it from the first page); one message waits at most. */
    fun requestLoad(page: Int) {
        pendingUpdates.offer(page)
        updateHandler.removeMessages(1)
        updateHandler.sendEmptyMessage(1)
    }

    /** The pull to refresh: the spinner shows while the feed loads again. */
    fun load(page: Int) {
        binding?.refreshLayout?.isRefreshing = true
        requestLoad(page)
    }

    override fun isRefreshing(): Boolean = binding?.refreshLayout?.let { ViewUtils.isRefreshing(it) } ?: false

    /** After the list has been scrolled back to the top, the first page is loaded again. */
    fun onScrollSettled() {
        binding?.refreshLayout?.isRefreshing = true
        refresh()
    }

    /**
     * A page arrived: the paging state is kept here, the rows are shown by the feed's merged
     * result lambda (DispatchCallback 4): after a city change an empty page shows the no-network or
     * change-location view, otherwise the more-city hint, the news with their ads, [expandItem] and
     * the location card replace the list.
     */
    fun showResult(result: NewsLiveData) {
        scrollListener?.loadingFlag = false
        lastLoadKey = result.loadKey
        // The next network-back event loads again (EventCallback 2).
        if (result.noNetWork && result.news.isEmpty()) needsRefresh = true
        DispatchCallback(this, 4)(result)
    }

    /** The rows of a changed city's first page replace the list, which goes back to its top. */
    fun showNews(news: List<NewsModel>) {
        emptyView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        val rows = ArrayList<NewsModel>(news)
        rows.add(expandItem)
        addLocationItem(rows)
        adapter?.submitList(rows) { binding?.list?.scrollToPosition(0) }
    }

    /** Takes a row (the location prompt after the user answered it) out of the list. */
    fun removeItem(item: Any?, list: List<NewsModel>) {
        val index = list.indexOf(item)
        if (index == -1) return
        adapter?.submitList(list.filterIndexed { i, _ -> i != index })
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent("Home_Local_Show")
    }

    override fun onDestroy() {
        super.onDestroy()
        updateHandler.removeMessages(1)
        adapter?.runPendingActions()
    }
}
