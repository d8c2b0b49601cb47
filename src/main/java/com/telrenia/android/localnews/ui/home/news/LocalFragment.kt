package com.telrenia.android.localnews.ui.home.news

import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.binding.ForyouBinding
import app.cardnews.EventCallback
import app.decoration.CityItemDecoration
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.event.ViewModelStoreHolder
import app.feed.ExposureScrollListener
import app.feed.NewsFeedAdapter
import app.font.LocalEmptyView
import app.font.NoNetworkView
import app.home.NewsViewModel
import app.newsdetail.NewsNavigator
import app.trend.ClickHandler
import app.trend.FeedItemClickAction
import app.trend.LocalDividerDecider
import app.trend.LocalFeedClickHandler
import app.trend.LocalFragmentHandler
import app.trend.ViewActionInvoker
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
    override fun refresh() {
        pendingUpdates.offer(0)
        updateHandler.removeMessages(1)
        updateHandler.sendEmptyMessage(1)
    }

    override fun isRefreshing(): Boolean = binding?.refreshLayout?.let { ViewUtils.isRefreshing(it) } ?: false

    /** After the list has been scrolled back to the top, the first page is loaded again. */
    fun onScrollSettled() {
        binding?.refreshLayout?.isRefreshing = true
        refresh()
    }

    /**
     * A page arrived: an empty first page shows the change-location view (or the no-network view
     * when the load failed for the network); otherwise the rows replace the list.
     */
    fun showResult(result: NewsLiveData) {
        localChanged = false
        scrollListener?.loadingFlag = false
        lastLoadKey = result.loadKey
        binding?.refreshLayout?.isRefreshing = false
        if (result.news.isNotEmpty()) {
            emptyView?.visibility = View.GONE
            loadingView?.visibility = View.GONE
            binding?.list?.visibility = View.VISIBLE
            adapter?.submitList(result.news)
            return
        }
        if (result.loadKey != 0 && !adapter?.currentList.isNullOrEmpty()) return
        binding?.list?.visibility = View.GONE
        if (result.noNetWork) {
            // The next network-back event loads again (EventCallback 2).
            needsRefresh = true
            loadingView?.visibility = View.GONE
            val view = emptyView ?: NoNetworkView(requireContext()).also {
                emptyView = it
                it.attachTo(binding?.container)
            }
            view.bindRetry(ClickHandler(this, 0))
            view.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
            val view = loadingView ?: LocalEmptyView(requireContext()).also {
                loadingView = it
                binding?.container?.addView(it, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                it.bringToFront()
                it.bindChangeLocation { ViewActionInvoker(this, 0)() }
            }
            view.visibility = View.VISIBLE
        }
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
