package com.telrenia.android.localnews.ui.home.find

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ads.AdManager
import ads.FeedType
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.FollowEvent2
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.TaskCompleteEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import app.binding.FollowEmptyBinding
import databinding.FragmentFollowNewsBinding
import app.decoration.CityItemDecoration
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.feed.ExposureScrollListener
import app.feed.NewsFeedAdapter
import app.cardnews.LazyArgumentSupplier
import app.newsdetail.NewsDetailActionHandler
import app.trend.ItemClickHandler
import app.home.NewsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.newsdetail.NewsNavigator
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.font.NoNetworkView
import java.util.LinkedList

class FollowFragment : BaseOldFeedFragment<FragmentFollowNewsBinding>() {

    var emptyStateBinding: FollowEmptyBinding? = null
    var loadingView: NoNetworkView? = null

    /** Set when the no-network view sent the user to the wireless settings. */
    var wifiSettingsRequested = false
    var followMediaItem: NewsModel.FollowMediaItem? = null
    /** The followed-media card in the empty state, when one is shown (the merged handlers rebind it). */
    var expandHelper: app.home.adapter.FollowMediaViewHolder? = null
    /** True while the follow feed loads; the merged handlers set and clear it. */
    var isLoading = false
    private var isResumed = false
    var activityLauncher: ActivityResultLauncher<NewsNavigator.Builder>? = null

    /**
     * Scoped to the activity, so this fragment shares its feed state with the host and its other
     * fragments.
     */
    val viewModel by activityViewModels<NewsViewModel>()
    var currentPage = 1
    private val footerItem = NewsModel.ExpandItem("follow_footer")

    val messageQueue = LinkedList<Int>()

    // Message 1 asks for a reload of the follow feed
    val mainHandler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == 1 && messageQueue.poll() != null) {
            // Queued requests are drained together, so many refresh triggers cause a single load
            // of currentPage.
            messageQueue.clear()
            viewModel.loadForyouNews(currentPage)
        }
        true
    }

    override fun createBinding(): FragmentFollowNewsBinding =
        FragmentFollowNewsBinding.inflate(layoutInflater, null, false)

    override fun initView() {
        val context = requireContext()
        // Item clicks and image failures go to the page's merged handlers.
        adapter = NewsFeedAdapter(
            context,
            ItemClickHandler(this, 2),
            NewsDetailActionHandler(this, 1),
            "Me_follow"
        )

        binding?.let { binding1 ->
            val list = binding1.list
            list.itemAnimator = null
            list.adapter = adapter
            val context1 = requireContext()
            val topBottom = ViewUtils.dpToPx(context1, 6).toInt()
            val color = ContextCompat.getColor(requireContext(), R.color.c1_1)
            val decoration = CityItemDecoration(context1, topBottom, color)
            // Every item but the last (the footer) gets a divider. With 5 items, positions 0 to 3
            // get one and 4 does not.
            decoration.dividerPredicate = { position -> position + 1 < (adapter?.itemCount ?: 0) }
            list.addItemDecoration(decoration)
            list.addOnScrollListener(ExposureScrollListener("followNews", LazyArgumentSupplier(this, 13)).also { scrollListener = it })
        }

        viewModel.loadForyouNews(currentPage)

        binding?.swipeRefresh?.isRefreshing = true

        viewModel.followLiveData.observe(this) { list ->
            binding?.swipeRefresh?.isRefreshing = false
            // A load past the last page (the first one too) brings nothing and leaves the list;
            // otherwise the next load asks for the page the answer names.
            if (list.news.isEmpty() && list.loadKey == currentPage) return@observe
            currentPage = list.loadKey
            // A leading FollowMediaItem is kept on the fragment and dropped from the news (as
            // ViewActionHandler kind 7 does), so that submitNewsList puts it first on every page.
            (list.news.firstOrNull() as? NewsModel.FollowMediaItem)?.let { followMediaItem = it }
            showContent(list.news.filterNot { it === followMediaItem })
        }

        binding?.swipeRefresh?.apply {
            isRefreshing = true
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            setOnRefreshListener {
                refresh()
            }
        }

        binding?.let { binding3 ->
            val mainMenu = binding3.mainMenu
            ViewUtils.setOnClick(mainMenu.actionMap) { }
            ViewUtils.setOnClick(mainMenu.actionTask) { }

            // Stays null until the stub inflates, so showContent skips hiding an empty state that
            // was never shown.
            binding3.emptyContent.setOnInflateListener { _, inflated ->
                emptyStateBinding = FollowEmptyBinding.bind(inflated)
            }

        }

        val onTaskComplete: (TaskCompleteEvent) -> Unit = { refresh() }
        val dispatcher = Dispatchers.Main.immediate
        val eventBus = ViewModelStoreHolder.eventViewModel
        eventBus?.observeEvent(this, TaskCompleteEvent::class.java.name, dispatcher, false, onTaskComplete)
    }

    override fun initListener() {
        val onNetworkChange: (NetworkChangeEvent) -> Unit = { refresh() }
        val dispatcher = Dispatchers.Main.immediate
        // Network changes are delivered from CREATED onward, not only while resumed.
        val minState = Lifecycle.State.CREATED
        val eventBus = ViewModelStoreHolder.eventViewModel
        eventBus?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            minState,
            dispatcher,
            false,
            onNetworkChange
        )
        // Follow changes reload directly instead of going through the coalescing handler.
        val onFollowChanged: (FollowEvent2) -> Unit = { viewModel.loadForyouNews(currentPage) }
        val dispatcher1 = Dispatchers.Main.immediate
        val eventBus1 = ViewModelStoreHolder.eventViewModel
        // Observed before onFollowChanged, so it hears each follow change first: the reload then
        // starts from page 1 on a cleared list, as FragmentMessageCallback kind 0 reloads this page,
        // marked as a first load again (as NewsResultCallback does) so that it is not refused after
        // the last page.
        eventBus1?.observeEvent(this, FollowEvent2::class.java.name, dispatcher1, false) { _: FollowEvent2 ->
            adapter?.submitList(ArrayList())
            currentPage = 1
            viewModel.isFirstLoad = true
        }
        eventBus1?.observeEvent(this, FollowEvent2::class.java.name, dispatcher1, false, onFollowChanged)
    }

    /**
     * Bursts of refresh requests collapse into one reload. The pending message is dropped and sent
     * again, so only one is ever queued.
     */
    override fun refresh() {
        currentPage = 1
        viewModel.isFirstLoad = true
        messageQueue.offer(1)
        val handler = mainHandler
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    /**
     * Resulting order is the media header at 0 (when present), then news with native ads, then the
     * footer, which is added even for an empty list.
     */
    fun submitNewsList(list: List<NewsModel>) {
        // The list starts empty, so ads are inserted starting from index 0.
        val newList = ArrayList<NewsModel>().toMutableList()
        AdManager.insertAds(newList, list, newList.size, FeedType.FOLLOW)
        followMediaItem?.let {
            newList.add(0, it)
        }
        newList.add(footerItem)
        adapter?.submitList(newList)
    }

    fun showContent(list: List<NewsModel>) {
        loadingView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        emptyStateBinding?.root?.visibility = View.GONE

        submitNewsList(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent("Me_Following_Show")
        // Launchers must be registered before the fragment is started, hence onCreate. The adapter
        // reaches it lazily through the nullable field.
        activityLauncher = registerForActivityResult(NewsNavigator.Contract()) { }
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter?.runPendingActions()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        // Native ads are paused here and resumed in onResume.
        adapter?.nativeAdHelper?.isActive = false
    }

    override fun onResume() {
        super.onResume()
        adapter?.resumeNativeAds(false)
        binding?.let { binding1 ->
            lifecycleScope.launch { }
            ViewUtils.playAnimation(1, binding1.mainMenu.lottieGift)
        }
        Analytics.logEvent("Follow_Show")
    }
}
