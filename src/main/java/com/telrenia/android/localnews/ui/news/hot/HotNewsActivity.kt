/*
 * Shows a pull-to-refresh list of top news. initView builds the toolbar, list and adapter and
 * starts the first fetch. initData then subscribes to app events and the view model's list, and
 * attaches exposure tracking using the adapter created in initView, so initView must run first. A
 * delayed main-thread message logs a show event one second after start, and it is cancelled in
 * onDestroy.
 */
package com.telrenia.android.localnews.ui.news.hot

import app.dispatch4.ActionDispatcher3
import app.dispatch4.ActionDispatcher4
import app.dispatch4.ActionLambda
import app.dispatch4.CallbackDispatcher5
import app.dispatch4.UiEventHandler2
import app.cardnews.LazyArgumentSupplier
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.action.SwitchedViewAction
import app.callback.ListenerAdapter
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import jj.BackPressedHandler
import kotlinx.coroutines.Dispatchers
import app.event.ViewModelStoreHolder
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.dimen.dp
import com.telrenia.android.localnews.R
import app.ui.base.BaseDialogActivity
import app.cardnews.ItemClickHandler
import news.hot.TopNewsItemClickListener
import news.hot.TopNewsViewModel
import app.feed.ExposureScrollListener
import app.feed.TopNewsAdapter
import app.binding.NewsListBinding
import app.decoration.CityItemDecoration
import app.font.NoNetworkView

class HotNewsActivity : BaseDialogActivity<NewsListBinding>() {

    /** Queues the start-up dialogs (update, language hint, …) in BaseDialogActivity. */
    override fun queuesStartDialogs() = true

    companion object {
        internal const val DEFAULT_INDEX = 0

        fun start(activity: Activity?, from: String) {
            val starter = Intent(activity, HotNewsActivity::class.java)
            // initView reads this extra back and logs it with the show event.
            starter.putExtra("from", from)
            activity?.startActivity(starter)
        }
    }

    val viewModel by viewModels<TopNewsViewModel>()
    var adapter: TopNewsAdapter? = null
    var exposureTracker: ExposureScrollListener? = null
    var listener: NoNetworkView? = null

    /** Set when the retry view sent the user to the network settings. */
    var openedNetworkSettings = false


    private val topNewsMessageWhat = 1

    /**
     * Only messages whose what equals topNewsMessageWhat are logged, so other messages posted to
     * this handler are ignored.
     */
    private val topNewsHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == topNewsMessageWhat) {
                Analytics.logEvent("TopNews_Show", "From", "TopList")
            }
        }
    }

    /**
     * missingId always holds the ID being looked up, so the exception names the first required
     * view that was not found. For example, if the list is found but swipe_refresh is not, the
     * message names swipe_refresh.
     */
    override fun createBinding(parent: ViewGroup?): NewsListBinding {
        val view = layoutInflater.inflate(R.layout.activity_hot_news, parent, false)
        // The cast requires the layout root to be a ConstraintLayout, and it throws
        // ClassCastException otherwise.
        val root = view as ConstraintLayout
        var missingId = R.id.rv_hot_news
        val rvHotNews = g_2.e(missingId, view) as RecyclerView?
        if (rvHotNews != null) {
            missingId = R.id.swipe_refresh
            val swipeRefresh = g_2.e(missingId, view) as SwipeRefreshLayout?
            if (swipeRefresh != null) {
                return NewsListBinding(root, rvHotNews, swipeRefresh)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        setToolbarTitle(getString(R.string.App_TopNewsTitle))
        val from = intent?.getStringExtra("from").orEmpty()

        onBackPressedDispatcher.addCallback(this, BackPressedHandler(this, 1))
        // Sends the message that logs TopNews_Show after 1000 ms, unless onDestroy removes it
        // first.
        topNewsHandler.sendEmptyMessageDelayed(topNewsMessageWhat, 1000)
        Analytics.logEvent("Sum_TopHotNews_Show", "From", from)

        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        binding.rvHotNews.itemAnimator = null
        binding.swipeRefresh.run {
            setColorSchemeColors(ContextCompat.getColor(this@HotNewsActivity, com.telrenia.android.localnews.R.color.c5))
            // The spinner is shown while the initial fetchTopNews call below runs.
            isRefreshing = true
        }
        binding.rvHotNews.addItemDecoration(
            CityItemDecoration(
                this, 1.dp.toInt(),
                ContextCompat.getColor(this, com.telrenia.android.localnews.R.color.c1_1)
            ).apply {
                horizontalSpacing = 16f.dp.toInt()
                verticalSpacing = 16f.dp.toInt()
                listener = TopNewsItemClickListener(this@HotNewsActivity)
            }
        )
        adapter = TopNewsAdapter(
            this,
            SwitchedViewAction(this, 2),
            onFailLoadImage = ItemClickHandler(this@HotNewsActivity, 0)
        )
        binding.rvHotNews.adapter = adapter
        // The argument true is the same one the refresh path passes.
        viewModel.fetchTopNews(true)
    }

    /**
     * Each subscription is keyed by the event class name and takes this activity as lifecycle
     * owner. If eventViewModel is null, no event listeners are registered.
     */
    override fun initData() {
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, NetworkChangeEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, ActionDispatcher3(this, 14)
        )
        ViewModelStoreHolder.eventViewModel
            ?.observeEvent(
                this, BlockMediaEvent::class.java.name, Lifecycle.State.CREATED,
                Dispatchers.Main.immediate, false, ActionLambda(this, 16)
            )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            UiEventHandler2(this, 12)
        )
        ViewModelStoreHolder.eventViewModel?.observeStickyEvent(
            this, RefreshPowerEvent::class.java.name, Dispatchers.Main.immediate, false, ActionDispatcher4(this, 21)
        )
        // Every new top-news list emitted by the view model is passed to the dispatcher's invoke.
        viewModel.topNewsLiveData.observe(this, CallbackDispatcher5(this, 18)::invoke)
        binding.swipeRefresh.setOnRefreshListener(ListenerAdapter(this, 5))

        // The adapter assigned here is the one built in initView, so initData must run after it,
        // or the list has no adapter.
        binding.rvHotNews.run {
            itemAnimator = null
            adapter = this@HotNewsActivity.adapter
            // The tracker is created only when none exists, and it is reset before its first use.
            if (exposureTracker == null) {
                exposureTracker = ExposureScrollListener("HotNews", LazyArgumentSupplier(this@HotNewsActivity, 9))
                exposureTracker?.reset()
            }
            exposureTracker?.let { addOnScrollListener(it) }
        }
    }

    // Restarts exposure tracking and reloads the top news list.
    class RefreshCoroutine(private val activity: HotNewsActivity) {
        /**
         * The reset comes before the fetch, so exposure counting starts over for the reloaded
         * list.
         */
        fun run() {
            activity.exposureTracker?.reset()
            activity.viewModel.fetchTopNews(true)
        }
    }


    override fun onResume() {
        super.onResume()
        // Rebinds all rows when returning to the screen, then reports what is already visible
        // without waiting for a scroll.
        adapter?.notifyDataSetChanged()
        reportVisibleItems()
    }

    fun reportVisibleItems() {
        val recyclerView = binding.rvHotNews
        val layoutManager = recyclerView.layoutManager
        // Reporting is skipped for any layout manager that is not a LinearLayoutManager, including
        // a null one. An empty list yields RecyclerView.NO_POSITION (-1) for both positions.
        if (layoutManager is LinearLayoutManager) {
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            exposureTracker?.exposeVisibleItems(recyclerView, firstVisibleItemPosition, lastVisibleItemPosition, layoutManager)
        }
    }

    override fun onDestroy() {
        // Removes the pending message so the delayed show event is not logged after the screen is
        // gone.
        topNewsHandler.removeMessages(topNewsMessageWhat)
        super.onDestroy()
    }
}
