/*
 * Shows a paged news feed for one city and keeps it refreshed. Every load request puts an id into
 * pendingRequests and posts one main-thread message, and the handler turns the queued ids into a
 * single viewModel.loadNews call. The view model's city feed is observed and reaches showNews,
 * which can put this city's pending post item on top, has AdManager add ads, and submits the list
 * to the adapter. Swipe-to-refresh, network-change and follow-city events request id 0, while
 * scrolling near the end requests id 1 through loadMore. hasMore is set by the handler and read by
 * showNews.
 */
package com.telrenia.android.localnews.ui.home.local

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import ads.AdManager
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.FollowCityEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.tencent.mmkv.MMKV
import databinding.FragmentNorLocalNewsBinding
import app.decoration.CityItemDecoration
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.feed.ExposureScrollListener
import app.feed.NewsFeedAdapter
import app.dispatch4.CallbackDispatcher3
import com.telrenia.android.localnews.model.NewsLiveData
import app.home.action.DividerDrawCallback
import app.home.action.FragmentValueProvider
import app.home.action.SwitchedFunction0
import app.home.action.SwitchedFunction3
import app.home.action.SwitchedViewAction
import kotlinx.coroutines.Dispatchers
import app.newsdetail.NewsNavigator
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.home.NewsViewModel
import app.font.EmptyView
import app.font.NoNetworkView
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class NorLocalFragment : BaseOldFeedFragment<FragmentNorLocalNewsBinding>() {

    companion object {
        /**
         * Message code for the one coalesced load message; requestRefresh and onDestroy remove
         * pending messages by this code.
         */
        const val WHAT_LIST_DATA = 1

        /**
         * Keyed by city id and held in the companion, so it is shared by every fragment instance.
         * The AtomicBoolean records whether the News has already been put at the top of a list,
         * and showNews flips it with compareAndSet, so each entry is shown at most once.
         */
        @JvmField
        val pendingNewsByCity = HashMap<String, Pair<AtomicBoolean, News>>()

        /**
         * Posts a RefreshEndEvent through the shared event view model under its class name; if
         * eventViewModel is null, nothing is posted.
         */
        @JvmStatic
        fun onLoadFinished() {
            val event = RefreshEndEvent()
            ViewModelStoreHolder.eventViewModel
                ?.postEvent(false, RefreshEndEvent::class.java.name, event)
        }
    }

    var loadingView: NoNetworkView? = null

    /** Set when the no-network view sent the user to the wireless settings. */
    var openedNetworkSettings = false
    var emptyView: EmptyView? = null
    /**
     * Read by showNews to decide whether a delivery that carries the post item should scroll the
     * list back to the top.
     */
    var hasMore = false

    /**
     * Created directly with the fragment object, so each fragment instance has its own view model,
     * page counter and feed data.
     */
    val viewModel = NewsViewModel()
    var activityResultLauncher: ActivityResultLauncher<NewsNavigator.Builder>? = null
    /**
     * Ids waiting for the next handler message: 0 means reload from page 1 and any other id means
     * the next page. For example, a queue of [1, 0, 1] produces a single page-1 load.
     */
    val pendingRequests = LinkedList<Int>()
    /**
     * Computed once on first read, from FragmentValueProvider kind 0; the cast throws if that
     * value is not a String.
     */
    val cityIdLazy: Lazy<String> = lazy {
        FragmentValueProvider(this, 0).invoke() as String
    }

    val cityNameLazy: Lazy<String> = lazy {
        SwitchedFunction0(this, 0).invoke() as String
    }
    /**
     * Each delivered message takes every queued id and fetches the current city's first page (when
     * any id is 0) or next page (otherwise).
     */
    val handler = Handler(Looper.getMainLooper()) {
        if (it.what == WHAT_LIST_DATA) {
            // peekLast() returns null on an empty queue, so a message with nothing queued fetches
            // nothing. Request 0 starts over at page 1; any other asks for the next page.
            val requestId = if (pendingRequests.contains(0)) 0 else pendingRequests.peekLast()
            // After the queue is cleared, a later message finds it empty and loads nothing unless
            // a new id has been offered.
            pendingRequests.clear()
            if (requestId != null) {
                // hasMore marks a refresh until its result has been delivered.
                hasMore = requestId == 0
                // The non-refresh case, worked through: a request of 1 with cityPage at 3 loads
                // page 4 for the current city.
                viewModel.loadNews(if (hasMore) 1 else viewModel.cityPage + 1, getCityId(), getCityName())
            }
        }
        true
    }

    /** The list neared its end: the next page is asked for while the city has more. */
    override fun loadMore() {
        // When the view model reports no further pages, nothing is queued.
        if (viewModel.cityHasMore) {
            requestRefresh(1)
        }
    }

    override fun canLoadMore(): Boolean {
        // Returns false when no scroll listener exists yet, as well as while the listener's
        // refreshSent flag is set.
        return scrollListener?.refreshSent == false
    }

    override fun createBinding(): FragmentNorLocalNewsBinding {
        // Inflated with no parent, so the root gets no layout params from a container.
        val view = layoutInflater.inflate(R.layout.fragment_nor_local_news, null, false)
        // id always holds the view being looked up, so the exception names the first required view
        // that is missing.
        var id = R.id.list
        val list = g_2.e(id, view) as RecyclerView?
        if (list != null) {
            id = R.id.swipe_refresh
            val refresh = g_2.e(id, view) as SwipeRefreshLayout?
            if (refresh != null) {
                return FragmentNorLocalNewsBinding(view as ConstraintLayout, list, refresh)
            }
        }
        // Reached only when a required view is missing; the message gives the resource name of its
        // id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        binding?.let {
            trackPage(it.list, "LocalCity")
        }
        // The list's clicks and image failures go to the fragment's merged handlers (kind 0).
        val itemClick = SwitchedFunction3(this, 0)
        adapter = NewsFeedAdapter(
            requireContext(),
            { view, item, event -> itemClick(view, item, event) },
            SwitchedViewAction(this, 0),
            "Local"
        )
        adapter?.apply {
            // Reading the city name and id here forces both lazy values.
            sourceTag = getCityName()
            filterTag = getCityId()
        }
        binding?.list?.apply {
            // A null item animator turns off add, remove and change animations when submitted
            // lists are diffed.
            itemAnimator = null
            adapter = this@NorLocalFragment.adapter
            val decorationContext = requireContext()
            addItemDecoration(
                CityItemDecoration(
                    decorationContext,
                    ViewUtils.dpToPx(decorationContext, 6, "requireContext(...)").toInt(),
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.c1_1
                    )
                ).apply {
                    this.dividerPredicate = DividerDrawCallback(this@NorLocalFragment)
                }
            )

            // The exposure listener is created once and reused when the views are rebuilt
            if (scrollListener == null) {
                val onlineTrackItem = ExposureScrollListener("followCityNews") { loadMore() }
                scrollListener = onlineTrackItem
                // The new listener is reset once when it is created; a reused listener keeps its
                // state.
                onlineTrackItem.reset()
            }
            // Added to every RecyclerView that initView sets up, including rebuilt ones.
            scrollListener?.let { addOnScrollListener(it) }
        }
        // The first load is a full refresh, and the spinner shows until the result arrives.
        requestRefresh(0)
        binding?.refresh?.isRefreshing = true
        // Each delivery (the city's whole list so far) goes to the fragment's merged observer
        // (kind 1): the no-network and empty views after a refresh, else the list.
        val onCityFeed = CallbackDispatcher3<NewsLiveData?, Unit>(this, 1)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, while
        // the view model and its data stay with the fragment.
        viewModel.cityFeedLiveData.observe(viewLifecycleOwner) { onCityFeed(it) }
        binding?.refresh?.apply {
            setRefreshing(true)
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            setOnRefreshListener {
                requestRefresh(0)
            }
        }
    }

    override fun initListener() {
        // Each network-change event starts a full reload. The observer is active from the CREATED
        // state and runs on Dispatchers.Main.immediate.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: NetworkChangeEvent ->
            requestRefresh(0)
        }
        // Following a city shows the spinner before queueing a full reload.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            FollowCityEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: FollowCityEvent ->
            binding?.refresh?.isRefreshing = true
            requestRefresh(0)
        }
    }

    override fun isRefreshing(): Boolean {
        val refresh = binding?.refresh
        // A missing binding counts as not refreshing.
        return refresh != null && ViewUtils.isRefreshing(refresh)
    }

    fun showNews(data: List<NewsModel>) {
        loadingView?.setVisibility(View.GONE)
        binding?.list?.setVisibility(View.VISIBLE)
        emptyView?.setVisibility(View.GONE)
        val newList = ArrayList<NewsModel>().toMutableList() as ArrayList<NewsModel>
        var insertedPostAD = false
        // compareAndSet(false, true) lets only the first showNews call for this city insert the
        // item, even when deliveries repeat.
        pendingNewsByCity[getCityId()]?.apply {
            if (first.compareAndSet(false, true)) {
                newList.add(0, NewsModel.NorPostItem(second))
                insertedPostAD = true
            }
        }
        // Ads and news go after the post item: at position 1 when it was inserted, otherwise at 0.
        appendNews(newList, data, newList.size)
        var allowLoadMore = false
        if (hasMore) {
            allowLoadMore = true
        }
        // The callback runs once the adapter has committed the new list. The list jumps to the top
        // only when a post item was inserted and the delivery did not come from a refresh.
        adapter?.submitList(newList) {
            if (insertedPostAD && !allowLoadMore) {
                binding?.list?.scrollToPosition(0)
            }
        }
    }

    fun appendNews(
        exposedItems: ArrayList<NewsModel>,
        newsItems: List<NewsModel>,
        position: Int
    ) {
        // Placement names include the city name, so a city named "X" uses "Local_X_First" and the
        // prefix "Local_X_followup_".
        AdManager.insertAds(
            exposedItems,
            newsItems,
            position,
            "Local_${getCityName()}_First",
            "Local_${getCityName()}_followup_"
        )
    }

    fun requestRefresh(requestId: Int) {
        // Removing before sending leaves at most one message pending. Several requests made in the
        // same main-loop turn therefore become one load.
        pendingRequests.offer(requestId)
        handler.apply {
            removeMessages(WHAT_LIST_DATA)
            sendEmptyMessage(WHAT_LIST_DATA)
        }
        // Both MMKV flags are reset on every request; any exception from MMKV is caught and
        // dropped, so a failed write never stops the load.
        try {
            MMKV.defaultMMKV().encode("key_local_service_has_new", false)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV().encode("key_check_local__news_count", 0)
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun getCityId(): String {
        return cityIdLazy.value
    }

    fun getCityName(): String {
        return cityNameLazy.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the Activity Result API accepts the registration; the result
        // callback does nothing.
        activityResultLauncher =
            registerForActivityResult(NewsNavigator.Contract()) { }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter's pending actions run before the queued load message is removed, so no load
        // starts after destruction.
        adapter?.runPendingActions()
        handler.removeMessages(WHAT_LIST_DATA)
    }

    override fun onResume() {
        super.onResume()
        // Logs a city-specific show event on every resume, for example "Local_X_Show" for a city
        // named "X".
        Analytics.logEvent("Local_${getCityName()}_Show")
    }
}
