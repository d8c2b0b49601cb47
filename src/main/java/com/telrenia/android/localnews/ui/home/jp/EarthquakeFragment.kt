/*
 * Shows a feed of earthquake news in a list that has swipe-to-refresh. It also subscribes to
 * network-change and user-refresh events on the shared event view model. initView builds the
 * adapter, a divider decoration and an exposure scroll listener, and initListener wires the swipe
 * layout and the event observers, so both must run before data arrives. Loads run in
 * EarthquakeLoadTask on the lifecycle scope. bindFeed shows the list, mixes ad slots into the
 * items through AdManager.insertAds, and passes the result to emitFeed, which submits a copy to
 * the adapter. Refresh requests go through refreshQueue and refreshHandler, and the first onResume
 * posts one.
 */
package com.telrenia.android.localnews.ui.home.jp

import account.RefreshUserHandler
import app.home.action.SwitchedViewAction
import ads.AdManager
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import binding.FragmentEarthquakeBinding
import app.ui.follow.FragmentMessageCallback as RefreshHandlerCallback
import com.appsflyer.internal.f_2
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.push2.EventLambda as NetworkChangeHandler
import app.decoration.CityItemDecoration
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.lambdas.ViewFactoryFunction
import app.feed.ExposureScrollListener
import app.feed.NewsFeedAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapper.ItemMapper
import app.newsui.MediaItemActionHandler
import quake.DecorationCallback
import app.dispatch.ViewEventHandler
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.R as ThemeR
import app.font.EmptyView
import app.font.NoNetworkView
import java.util.LinkedList
import androidx.lifecycle.lifecycleScope
import app.earthquake.EarthquakeLoadTask
import kotlinx.coroutines.launch

class EarthquakeFragment : BaseOldFeedFragment<ViewBinding>() {
    /**
     * Cleared by the first onResume, so only that first resume queues an automatic refresh, not
     * every return to the screen.
     */
    var firstResume = true
    var placeholderView: NoNetworkView? = null
    var errorView: EmptyView? = null
    var isPageVisible = false

    /** Set when a load failed for want of network; the network-back event then refreshes. */
    var needRefresh = false

    // Refresh requests are queued and processed on the main looper.
    val refreshQueue = LinkedList<Int>()
    /**
     * The handler is bound to the main looper, so message 1 is handled on the UI thread whichever
     * thread calls refresh.
     */
    val refreshHandler = Handler(Looper.getMainLooper(), RefreshHandlerCallback(this, 1))
    var newsFrom: String = ""
    var hasMore = true
    val newsList = ArrayList<NewsModel>()

    /** Set while a load runs; the refresh queue waits for it. */
    var isLoading = false

    /** Loads the first page again ([refresh]) or the next one. */
    fun loadData(refresh: Boolean = true) {
        // The coroutine is scoped to the fragment's lifecycle, so a load still running is
        // cancelled when that lifecycle is destroyed.
        lifecycleScope.launch { EarthquakeLoadTask(this@EarthquakeFragment, refresh, null).invoke(this) }
    }

    /**
     * Posts a RefreshEndEvent keyed by its class name; when the holder has no event view model,
     * the event is dropped.
     */
    fun notifyRefreshEnd() {
        val event = RefreshEndEvent()
        val eventBus = ViewModelStoreHolder.eventViewModel
        eventBus?.postEvent(false, RefreshEndEvent::class.java.name, event)
    }

    /**
     * If the scroll listener is still null, for example before initView, null == false is false,
     * so no further page is allowed.
     */
    override fun canLoadMore(): Boolean {
        return scrollListener?.refreshSent == false
    }

    /**
     * id always holds the id of the current lookup step, so when a step yields null, the exception
     * names that view's resource, for example swipe_refresh when only the list was found.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_earthquake, null, false)
        var id = R.id.list
        val list = g_2.e(id, view) as RecyclerView?
        if (list != null) {
            id = R.id.swipe_refresh
            val swipeRefresh = g_2.e(id, view) as SwipeRefreshLayout?
            if (swipeRefresh != null) {
                return FragmentEarthquakeBinding(view as ConstraintLayout, list, swipeRefresh)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        val context = requireContext()
        // The adapter is created before the binding check, so it exists even when the binding is
        // null.
        adapter = NewsFeedAdapter(
            context,
            SwitchedViewAction(this, 4),
            MediaItemActionHandler(this, 1),
            "Earthquake"
        )
        val viewBinding = binding as FragmentEarthquakeBinding?
        if (viewBinding != null) {
            val list = viewBinding.list
            trackPage(list, "Earthquake")
            // With no item animator, list updates from submitList appear without change
            // animations.
            list.itemAnimator = null
            list.adapter = adapter
            val decorationContext = requireContext()
            // The divider size is 6 dp converted to pixels, for example 18 px at a density of 3.0.
            val size = ViewUtils.dpToPx(decorationContext, 6).toInt()
            val color = ContextCompat.getColor(requireContext(), ThemeR.color.c1_1)
            val decoration = CityItemDecoration(decorationContext, size, color)
            // DecorationCallback, bound to this fragment, decides which items get a divider.
            decoration.dividerPredicate = DecorationCallback(this)
            list.addItemDecoration(decoration)
            val listener = ExposureScrollListener("preferenceNews", ViewFactoryFunction(this, 19))
            // Kept in scrollListener so that canLoadMore can read its refreshSent flag.
            scrollListener = listener
            list.addOnScrollListener(listener)
        }
    }

    override fun initListener() {
        val viewBinding = binding as FragmentEarthquakeBinding?
        if (viewBinding != null) {
            val refreshListener = ViewEventHandler(this, 13)
            val swipeRefresh = viewBinding.swipeRefresh
            swipeRefresh.setOnRefreshListener(refreshListener)
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), ThemeR.color.c5))
            // The spinner shows at once, covering the wait for the refresh that the first onResume
            // queues.
            swipeRefresh.isRefreshing = true
        }

        val onNetworkChange = NetworkChangeHandler(this, 6)
        // Both subscriptions use this fragment as owner, CREATED as the state argument and
        // Dispatchers.Main.immediate, so the handlers run on the main thread.
        val minState = Lifecycle.State.CREATED
        val networkEventBus = ViewModelStoreHolder.eventViewModel
        networkEventBus?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            minState,
            Dispatchers.Main.immediate,
            false,
            onNetworkChange
        )

        val onRefreshUser = RefreshUserHandler(this, 10)
        val userEventBus = ViewModelStoreHolder.eventViewModel
        userEventBus?.observeEvent(
            this,
            RefreshUserEvent::class.java.name,
            minState,
            Dispatchers.Main.immediate,
            false,
            onRefreshUser
        )
    }

    /**
     * Returns false when the binding or its swipe layout is missing. Otherwise ViewUtils decides.
     */
    override fun isRefreshing(): Boolean {
        val viewBinding = binding as FragmentEarthquakeBinding?
        return viewBinding?.swipeRefresh?.let { ViewUtils.isRefreshing(it) } == true
    }

    /**
     * Each call adds one entry to the queue, but any pending message 1 is removed first, so a
     * burst of calls leaves a single message. For example, three quick calls give a queue of three
     * 1s and one message.
     */
    override fun refresh() {
        refreshQueue.offer(1)
        refreshHandler.removeMessages(1)
        refreshHandler.sendEmptyMessage(1)
    }

    /**
     * The placeholder and error views are hidden and the list is shown before the feed is built.
     * newList is new, so the start position given to insertAds is 0.
     */
    suspend fun bindFeed(rawList: List<Any>) {
        this.placeholderView?.visibility = View.GONE
        val viewBinding = binding as FragmentEarthquakeBinding?
        if (viewBinding != null) {
            viewBinding.list.visibility = View.VISIBLE
        }
        errorView?.visibility = View.GONE
        val newList = ArrayList<NewsModel>().toMutableList()
        AdManager.insertAds(newList, rawList, newList.size, "JP_Earthquake_First ", "JP_Earthquake_followup_", 1, 3, ItemMapper(3))
        emitFeed(newList)
    }

    /**
     * targetList is copied into a new list on the IO dispatcher, then submitList runs back on the
     * caller's dispatcher. The adapter therefore never holds targetList itself.
     */
    suspend fun emitFeed(targetList: MutableList<NewsModel>) {
        val content = ArrayList<NewsModel>()
        withContext(Dispatchers.IO) {
            content.addAll(targetList)
        }

        adapter?.submitList(content, f_2(this@EarthquakeFragment, 11))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs any actions the adapter still holds, after the base class has finished its own
        // teardown.
        adapter?.runPendingActions()
    }

    override fun onPause() {
        super.onPause()
        isPageVisible = false
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            refresh()
        }

        // Logged on every resume, the first one included.
        Analytics.logEvent("JP_Earthquake_Show")
    }
}
