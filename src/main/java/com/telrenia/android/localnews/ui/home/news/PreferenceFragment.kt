/*
 * Shows a news feed for one category, which arrives as JSON in the fragment arguments. It loads
 * page 0 through NewsViewModel and renders each result from shortsLiveData into a NewsFeedAdapter
 * list that has a divider decoration and an exposure scroll listener. Loads start on the first
 * resume and on network-change or user-refresh events. Pull-to-refresh instead queues a request
 * that PreferenceFeedHandler handles on the main looper. The swipe spinner is switched on while
 * the view is set up, and only the adapter's submit callback switches it off. The pause, network
 * and pending-queue fields are public so code outside this class can read them.
 */
package com.telrenia.android.localnews.ui.home.news

import app.dimen.ViewUtils
import ads.AdManager
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.databinding.FragmentPreferenceNewsBinding
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import app.decoration.CityItemDecoration
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.feed.ExposureScrollListener
import app.feed.NewsFeedAdapter
import kotlinx.coroutines.Dispatchers
import app.home.action.FragmentValueProvider
import app.trend.CategoryClickHandler
import app.trend.ItemClickHandler
import app.trend.PreferenceDividerRule
import app.trend.PreferenceFeedHandler
import app.dimen.Analytics
import app.home.NewsViewModel
import app.font.EmptyView
import app.font.NoNetworkView
import java.util.LinkedList

class PreferenceFragment : BaseOldFeedFragment<FragmentPreferenceNewsBinding>() {

    companion object {
        /**
         * Posts a RefreshEndEvent keyed by its class name through the shared event view model;
         * nothing happens when that view model is null.
         */
        fun postRefreshEnd() {
            val event = RefreshEndEvent()
            ViewModelStoreHolder.eventViewModel?.postEvent(false, RefreshEndEvent::class.java.name, event)
        }
    }

    val viewModel: NewsViewModel = NewsViewModel()
    var emptyView: NoNetworkView? = null
    private var errorView: EmptyView? = null
    var category: NewsCategory? = null

    override fun canLoadMore(): Boolean {
        // Loading more is allowed only while the exposure listener exists and has not sent a
        // refresh, so before initView creates it the answer is false.
        return scrollListener?.let { !it.refreshSent } ?: false
    }

    override fun initView() {
        // Any failure while reading the category JSON, whether the argument is absent or
        // malformed, yields null. Page names then fall back to "PreferenceFragment" and
        // "Preference".
        category = try {
            f0_2.getGson().fromJson(arguments?.getString("arg_category"), NewsCategory::class.java)
        } catch (e: Throwable) {
            null
        }
        arguments?.getBoolean("arg_from_activity")
        binding?.list?.let { trackPage(it, category?.name ?: "PreferenceFragment") }
        adapter = NewsFeedAdapter(requireContext(), CategoryClickHandler(this, 0), ItemClickHandler(this, 0),
            "Home_${category?.name ?: "Preference"}"
        )
        binding?.list?.apply {
            // With no item animator, resubmitted lists redraw in place without change animations.
            itemAnimator = null
            adapter = this@PreferenceFragment.adapter
            val ctx = requireContext()
            // The 6 dp divider is converted to whole pixels by truncation; at density 2.0 it
            // becomes 12 px.
            addItemDecoration(
                CityItemDecoration(
                    ctx,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, ctx.resources.displayMetrics).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c1_1)
                ).apply {
                    dividerPredicate = PreferenceDividerRule(this@PreferenceFragment)
                })
            // The same listener is kept in scrollListener so that canLoadMore and loadData can
            // reach it later.
            addOnScrollListener(
                (ExposureScrollListener("preferenceNews",
                    FragmentValueProvider
                        (this@PreferenceFragment, 1
                    )
                )).also {
                    scrollListener = it
                }
            )
        }
        binding?.swipeRefresh?.isRefreshing = true
        // Each emission from the view model replaces the whole list, observed for this fragment's
        // lifecycle.
        viewModel.shortsLiveData.observe(this) { newsData -> showNews(newsData.news) }
    }

    override fun initListener() {
        binding?.apply {
            swipeRefresh.setOnRefreshListener { refresh() }
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            swipeRefresh.isRefreshing = true
        }

        // After a network change, any error view is hidden and page 0 of the category is reloaded;
        // without a category nothing is loaded.
        val onNetworkChange: (NetworkChangeEvent) -> Unit = {
            errorView?.let {
                it.setVisibility(View.GONE)
            }
            category?.let { viewModel.loadCategoryNews(it, 0) }
        }
        // Both event observers use state CREATED and Dispatchers.Main.immediate, so handlers run
        // on the main thread, inline when already on it.
        val state = Lifecycle.State.CREATED
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, NetworkChangeEvent::class.java.name, state, Dispatchers.Main.immediate, false, onNetworkChange
        )

        // After a user refresh, page 0 is reloaded and the current rows are rebound, so
        // user-dependent content is redrawn before new data arrives.
        val onRefreshUser: (RefreshUserEvent) -> Unit = {
            category?.let { viewModel.loadCategoryNews(it, 0) }
            adapter?.notifyDataSetChanged()
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, RefreshUserEvent::class.java.name, state, Dispatchers.Main.immediate, false, onRefreshUser
        )
    }

    /**
     * Reports the rows now on screen (the step the merged runnables post 500 ms after the list took new rows: a
     * refresh scrolls nothing, so the exposure scroll listener does not see them), as the For You page does.
     */
    fun loadData() {
        val list = binding?.list ?: return
        val layoutManager = list.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager ?: return
        (scrollListener as? ExposureScrollListener)?.exposeVisibleItems(
            list, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), layoutManager
        )
    }

    /**
     * Set in onPause and cleared in onResume.
     */
    var paused: Boolean = false

    /** Set while a load waits for the network to come back (app.dispatch4.UiEventHandler2 reads it). */
    var waitingForNetwork = false

    /** Set when the retry view sent the user to the network settings. */
    var openedNetworkSettings = false

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // Only the first resume loads data, and later resumes keep the current list. The show
        // event is logged on every resume, and with no category the name reads "null".
        if (isFirstResume) {
            isFirstResume = false
            category?.let { viewModel.loadCategoryNews(it, 0) }
        }
        Analytics.logEvent("Home_${category?.name}_Show")
    }

    override fun isRefreshing(): Boolean {
        // Reports false when the view binding is gone.
        return binding?.swipeRefresh?.let {
            ViewUtils.isRefreshing(it)
        } ?: false
    }

    override fun refresh() {
        // queue a load request; the handler callback processes it on the main thread
        pendingMessages.offer(1)
        // Removing message 1 before sending it again leaves at most one message 1 waiting in the
        // handler, while pendingMessages still records every request.
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }


    private fun reportExposure(cityNews: ArrayList<NewsModel>, news: List<NewsModel>, size: Int) {
        cityNews.apply {
            // Hands AdManager the list to fill, the fetched news, the given size and two placement
            // keys built from the category name.
            AdManager.insertAds(this, news, size, "${category?.name}_First", "${category?.name}_followup_")
        }
    }

    private fun showNews(news: List<NewsModel>) {
        emptyView?.let {
            it.setVisibility(View.GONE)
        }
        binding?.list?.setVisibility(View.VISIBLE)
        errorView?.let {
            it.setVisibility(View.GONE)
        }
        // The list starts empty, so the size passed on below is 0.
        val cityNews: ArrayList<NewsModel> = ArrayList<NewsModel>().toMutableList() as ArrayList<NewsModel>
        reportExposure(cityNews, news, cityNews.size)

        // The spinner stops only once the adapter has applied the new list.
        adapter?.submitList(cityNews) { binding?.swipeRefresh?.isRefreshing = false }
    }
    /**
     * Created with the fragment and bound to the main looper, so handler callbacks run on the UI
     * thread.
     */
    val handler = Handler(Looper.getMainLooper(), PreferenceFeedHandler(this))

    /**
     * FIFO queue of request codes; refresh appends 1 for each pull.
     */
    val pendingMessages = LinkedList<Int>()

    private var isFirstResume = true

    override fun onDestroy() {
        super.onDestroy()
        (adapter as? NewsFeedAdapter)?.runPendingActions()
    }

    override fun createBinding(): FragmentPreferenceNewsBinding =
        FragmentPreferenceNewsBinding.inflate(layoutInflater, null, false)
}
