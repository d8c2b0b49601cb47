/*
 * Shows a list of up to ten top news items on a swipe-to-refresh page whose layout and extras
 * depend on the tab string read from the arguments. initView builds the list and calls
 * refreshNews, which asks the view model to fetch. initListener observes the view model's list,
 * and each delivered list goes through TopNewsLoader, which caps it, hands it to the adapter and
 * switches between the list and the empty state. After the adapter applies a list,
 * updateTipAndReport sets the widget tip and reports each visible news row as shown; the same
 * report runs when the list stops scrolling and half a second after each resume. Block events from
 * the shared event view model reach the view model as ids, and on the Search tab the hot search
 * terms are bound at start and again after each tag follow.
 */
package com.telrenia.android.localnews.ui.news.top

import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.FollowTagEvent
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.ui.BaseBindingFragment
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.font.EmptyView
import app.feed.TopNewsAdapter
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import feed.holder.HotKeyGroupHolder
import hotsearch.HotSearchTerms
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.newsui.NewsItemActionHandler
import app.cardnews.ItemClickHandler
import app.home.action.FragmentValueProvider
import app.post.PostActionDispatcher
import news.scroll.BlockedUserClickSpan
import news.scroll.TopNewsScrollListener
import app.binding.TopNewsBinding
import app.feed.holder.NewsTextViewHolder
import news.hot.TopNewsViewModel

class TopNewsFragment : BaseBindingFragment<TopNewsBinding>() {

    /**
     * Binds the current hot search terms into hotSearchHolder; the first run is what creates that
     * lazy holder.
     */
    private class HotSearchTermsLoader(private val fragment: TopNewsFragment) {
        fun run() {
            fragment.hotSearchHolder.bind(NewsModel.HotSearchTermItem(HotSearchTerms.hotSearchTerms.toList()))
        }
    }

    /** The hot search terms' reload after a tag is followed, as the event lambda launches it. */
    class FollowTagCoroutine(private val fragment: TopNewsFragment, completion: kotlin.coroutines.Continuation<Unit>?) :
        suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * Ignores its scope and does the same bind as the direct launch in initListener.
         */
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = HotSearchTermsLoader(fragment).run()
    }

    /** The top news list's observer (the merged factory's form): each list is applied in the fragment's scope. */
    class TopNewsCallback(private val fragment: TopNewsFragment) : (List<News>?) -> Unit {
        override fun invoke(list: List<News>?) {
            fragment.lifecycleScope.launch { TopNewsLoader(fragment, list).run() }
        }
    }

    /**
     * Applies one delivered list to the page; it touches views, so run is launched in
     * lifecycleScope, which runs on the main thread.
     */
    private class TopNewsLoader(
        private val fragment: TopNewsFragment,
        private val list: List<News>?
    ) {
        fun run() {
            // Stops the spinner that refreshNews started, whether the list turns out full or
            // empty.
            fragment.binding?.swipeRefresh?.isRefreshing = false
            val data = mutableListOf<TopNewsModel>()
            // The list must not be null. Only the first ten items are kept, each tagged with its
            // index: 15 items give ten models numbered 0 to 9, and the other five are dropped.
            list!!.forEachIndexed { index, news ->
                if (index < 10) {
                    data.add(TopNewsModel.SearchTopNews(news, index))
                }
            }
            // Listeners get the capped list even when it is empty.
            fragment.onNewsLoaded?.invoke(data)

            if (data.isNotEmpty()) {
                // The callback runs after the adapter has applied the list, so updateTipAndReport
                // checks and reports the new rows, not the old ones.
                fragment.adapter?.submitList(data) { fragment.updateTipAndReport() }
                // The more link comes back only on the top-news tab, where refreshNews hid it.
                if (fragment.tab == "home_top_news") {
                    fragment.binding?.tvMore?.visibility = View.VISIBLE
                }
                fragment.binding?.rvHotNews?.let { ViewUtils.scrollToPosition(it, 0) }
                fragment.binding?.scrollView?.visibility = View.GONE
                // Reading emptyView here creates it and adds it to the content layout on the first
                // load, even when it is hidden straight away.
                fragment.emptyView.visibility = View.GONE
                fragment.binding?.rvHotNews?.visibility = View.VISIBLE
            } else {
                // With no items, the scroll view and the placeholder show and the list is hidden.
                fragment.binding?.scrollView?.visibility = View.VISIBLE
                fragment.emptyView.visibility = View.VISIBLE  // show place holder when empty
                fragment.binding?.rvHotNews?.visibility = View.GONE
            }
        }
    }

    var contentListener: PostActionDispatcher? = null
    /**
     * Called by TopNewsLoader with each capped list of zero to ten TopNewsModel items.
     */
    var onNewsLoaded: ((List<Any>) -> Unit)? = null
    private val viewModel: TopNewsViewModel by viewModels()
    /**
     * Argument keys: the nested-scrolling flag is read in initView and KEY_FROM is read by tab.
     */
    val keyNestedScrollingEnabled = "KEY_IS_NESTED_SCROLLING_ENABLED"
    val keyFrom = "KEY_FROM"
    /** The argument holding the page title the list reports (ActionFunction 8 falls back to "Search"). */
    val keyTitle = "KEY_TITLE"
    /**
     * Created on first use by HotSearchTermsLoader; the value from FragmentValueProvider must be a
     * HotKeyGroupHolder, or the cast throws.
     */
    private val hotSearchHolder by lazy { FragmentValueProvider(this, 13)() as HotKeyGroupHolder }
    var hasLoaded: Boolean = false

    /**
     * Looks up each required child in turn. id always holds the last id tried, so when a lookup
     * yields null the exception names that view. The layout is inflated with no parent, and its
     * root must be a ConstraintLayout.
     */
    override fun createBinding(): TopNewsBinding {
        val view = layoutInflater.inflate(R.layout.fragment_top_news, null, false)
        var id = R.id.cl_content_layout
        val clContentLayout = g_2.e(id, view) as ConstraintLayout?
        if (clContentLayout != null) {
            id = R.id.fly_hot_key
            val flyHotKey = g_2.e(id, view) as FrameLayout?
            if (flyHotKey != null) {
                id = R.id.hot_more
                val hotMore = g_2.e(id, view) as TextView?
                if (hotMore != null) {
                    id = R.id.hot_title
                    val hotTitle = g_2.e(id, view) as TextView?
                    if (hotTitle != null) {
                        id = R.id.ll_hot_key
                        val llHotKey = g_2.e(id, view) as LinearLayout?
                        if (llHotKey != null) {
                            id = R.id.nested_scroll_view
                            val nestedScrollView = g_2.e(id, view) as NestedScrollView?
                            if (nestedScrollView != null) {
                                id = R.id.rv_hot_news
                                val rvHotNews = g_2.e(id, view) as RecyclerView?
                                if (rvHotNews != null) {
                                    id = R.id.scroll_view
                                    val scrollView = g_2.e(id, view) as NestedScrollView?
                                    if (scrollView != null) {
                                        id = R.id.swipe_refresh
                                        val swipeRefresh = g_2.e(id, view) as SwipeRefreshLayout?
                                        if (swipeRefresh != null) {
                                            id = R.id.tv_add_widget_tip
                                            val tvAddWidgetTip = g_2.e(id, view) as AppCompatTextView?
                                            if (tvAddWidgetTip != null) {
                                                id = R.id.tv_more
                                                val tvMore = g_2.e(id, view) as AppCompatTextView?
                                                if (tvMore != null) {
                                                    return TopNewsBinding(
                                                        view as ConstraintLayout,
                                                        clContentLayout,
                                                        flyHotKey,
                                                        hotMore,
                                                        hotTitle,
                                                        llHotKey,
                                                        nestedScrollView,
                                                        rvHotNews,
                                                        scrollView,
                                                        swipeRefresh,
                                                        tvAddWidgetTip,
                                                        tvMore
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup yields null; id is the one that failed.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        binding?.tvMore?.setOnClickListener { }
        binding?.hotMore?.setOnClickListener { }

        // Block events carry an id that the view model uses to filter its list. The observer is
        // bound to this fragment from state CREATED and runs on Main.immediate, so it runs at once
        // when already on the main thread.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: BlockMediaEvent ->
            viewModel.filterBlockedMedia(event.mediaId)
        }

        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: BlockUserEvent ->
            viewModel.filterBlockedUser(event.userId)
        }

        // Each list the view model posts is applied by TopNewsLoader in the fragment's scope.
        viewModel.topNewsLiveData.observe(this) { list: List<News>? ->
            lifecycleScope.launch {
                TopNewsLoader(this@TopNewsFragment, list).run()
            }
        }

        // Hot search terms are used only on the Search tab: they are bound once now and again on
        // each FollowTagEvent.
        if (tab == "Search") {
            ViewModelStoreHolder.eventViewModel?.observeEvent(
                this,
                FollowTagEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { _: FollowTagEvent ->
                lifecycleScope.launch { HotSearchTermsLoader(this@TopNewsFragment).run() }
            }
            // First bind, without waiting for a follow event.
            lifecycleScope.launch { HotSearchTermsLoader(this@TopNewsFragment).run() }
        }
    }

    /**
     * Set in initView; before that, TopNewsLoader's submitList does nothing.
     */
    var adapter: TopNewsAdapter? = null

    /** Set while the page's scroll view scrolls (TopNewsScrollListener); the show step clears it. */
    @JvmField
    var isScrolling = false

    /** Runs the show step once the scroll view has been still for 200 ms. */
    @JvmField
    val handler = Handler(android.os.Looper.getMainLooper())

    /**
     * The show step: the rows now on screen are reported (scrolling the outer view moves no list row,
     * so the list's own scroll listener sees nothing).
     */
    @JvmField
    val showRunnable = androidx.emoji2.text.o_2(this, 7)

    override fun initView() {
        binding?.run {
            root.also {
                // The Me and home_top_news tabs hide the hot-search header and use the c1
                // background.
                if (tab == "Me" || tab == "home_top_news") {
                    hotTitle.visibility = View.GONE
                    hotMore.visibility = View.GONE
                    it.setBackgroundResource(R.color.c1)
                }
            }
            swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(), R.color.c5
                )
            )
            // A pull refetches through the same path as the first load.
            swipeRefresh.setOnRefreshListener { refreshNews() }
            // Pull to refresh works only on home_top_news; other tabs load through initView and
            // refresh().
            swipeRefresh.isEnabled = tab == "home_top_news"

            // 添加 widget入口
            tvAddWidgetTip.visibility = if (tab == "home_top_news") View.VISIBLE else View.GONE

            // 820 dp in pixels; at density 3 that is 2460 px.
            val height = ViewUtils.dpToPx(820).toInt()
            if (tab == "home_follow_empty") {
                // measuredHeight is known only after layout, so the height is set just before the
                // first draw. With a 600 px content block at density 3, the scroll view gets 2460
                // - 600 = 1860 px.
                clContentLayout.doOnPreDraw { view ->
                    scrollView.layoutParams.height = height - view.measuredHeight
                }
            } else if (tab == "home_top_news") {
                scrollView.layoutParams.height = height
                val click = getString(R.string.App_UserBlocked_Click)
                val tip = getString(R.string.App_Widget_Tip4, click)

                val spanTip = SpannableString(tip)
                // The formatted tip must contain the click text. indexOf gives its start, and end
                // is one past its last char: a 5-char click text at 20 gives a span from 20 to 25.
                val start = tip.indexOf(click)
                val end = click.length + start
                spanTip.setSpan(BlockedUserClickSpan(this@TopNewsFragment), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanTip.setSpan(ForegroundColorSpan(ContextCompat.getColor(root.context, R.color.c5)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                tvAddWidgetTip.text = spanTip
                // Without LinkMovementMethod, clickable spans in the text get no taps.
                tvAddWidgetTip.movementMethod = LinkMovementMethod.getInstance()
            }
            // No item animator, so a submitted list replaces rows without change animations.
            rvHotNews.itemAnimator = null
            adapter = TopNewsAdapter(
                requireContext(), NewsItemActionHandler(this@TopNewsFragment, 2), ItemClickHandler(this@TopNewsFragment, 0)
            )
            rvHotNews.adapter = adapter
            // Nested scrolling stays on unless the caller passes false.
            rvHotNews.isNestedScrollingEnabled =
                arguments?.getBoolean(keyNestedScrollingEnabled) ?: true
            // Exposure is reported from two paths: this listener for the list's own scrolling, and
            // TopNewsScrollListener for the outer nested scroll view.
            rvHotNews.addOnScrollListener(scrollListener)
            val scrollNew = TopNewsScrollListener(this@TopNewsFragment)
            nestedScrollView.setOnScrollChangeListener(scrollNew)
        }
        // First load, and the spinner shows at once.
        refreshNews()
    }

    override fun isRefreshing(): Boolean {
        // False while there is no binding.
        return binding?.swipeRefresh?.let { ViewUtils.isRefreshing(it) } ?: false
    }

    override fun refresh() {
        refreshNews()
    }

    /**
     * Read once on first use. A missing argument gives an empty string, which matches no tab check
     * and maps to Search in getPageSource.
     */
    val tab by lazy {
        arguments?.getString(keyFrom) ?: ""
    }

    private val tabKey = "tab"

    fun getPageSource(): String {
        // Maps the tab to the page name sent with exposure and analytics events; unknown or empty
        // tabs count as Search.
        return when (tab) {
            "Search" -> {
                "Search"
            }
            "Me" -> {
                "Me"
            }
            "home_follow_empty" -> {
                "Following"
            }
            "home_top_news" -> {
                "TopList"
            }
            else -> {
                "Search"
            }
        }
    }

    private fun refreshNews() {
        // The spinner and the hidden more link stay as they are until TopNewsLoader gets the next
        // list and restores both.
        binding?.swipeRefresh?.isRefreshing = true
        if (tab == "home_top_news") {
            binding?.tvMore?.visibility = View.GONE
        }
        viewModel.fetchTopNews(true)
    }

    /**
     * Created and attached to the content layout on first access, which happens in TopNewsLoader.
     */
    private val emptyView by lazy {
        EmptyView(requireContext()).also { binding?.clContentLayout?.addView(it) }
    }
    private val emptyListener = View.OnClickListener {
        activity?.takeIf { m -> m.isFinishing || m.isDestroyed }?.let { return@OnClickListener }
        refreshNews()
    }

    fun updateTipAndReport() {
        // The widget tip shows only on home_top_news and only while no desk widget is added.
        if (tab == "home_top_news") {
            if (DeskWidgetHelper.isWidgetAdded()) {
                binding?.tvAddWidgetTip?.visibility = View.GONE // 添加过就不显示tip
            } else {
                binding?.tvAddWidgetTip?.visibility = View.VISIBLE
            }
        } else {
            binding?.tvAddWidgetTip?.visibility = View.GONE
        }

        // Needs a LinearLayoutManager; with any other manager nothing is reported.
        binding?.rvHotNews?.let {
            (it.layoutManager as? LinearLayoutManager)?.let { lm ->
                val visibleFirst = lm.findFirstVisibleItemPosition()
                val visibleTo = lm.findLastVisibleItemPosition()
                reportNewsExposure(it, visibleFirst, visibleTo, lm)
            }
        }
    }

    /**
     * Walks the inclusive range of visible positions and sends one show event for each news text
     * row whose view is visible. An empty list gives -1 for both ends, so the range holds only -1,
     * where findViewByPosition finds no view and nothing is sent.
     */
    fun reportNewsExposure(
        recyclerView: RecyclerView, visibleFirst: Int, visibleTo: Int, layoutManager: LinearLayoutManager
    ) {
        (visibleFirst..visibleTo).forEach { pos ->
            layoutManager.findViewByPosition(pos)?.also {
                val holder = recyclerView.findViewHolderForAdapterPosition(pos)
                // Needs both a laid-out view and a bound holder; holders of other types send
                // nothing.
                if (holder != null && ViewUtils.isViewVisible(it)) {
                    if (holder is NewsTextViewHolder) {
                        val news = holder.news
                        if (news != null) {
                            RecommendModuleActionEvent.onEvent(
                                getPageSource(), "top", "show", news
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports only when scrolling settles to idle, so a drag or fling sends one batch at its end
     * rather than one per frame.
     */
    private val scrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    reportNewsExposure(
                        recyclerView,
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition(),
                        layoutManager
                    )
                }
            }
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onResume() {
        super.onResume()

        // Every resume logs both events with the mapped page name.
        Analytics.logEvent("TopNews_Module_Show", "From", getPageSource())
        Analytics.logEvent("TopNews_Show", "From", "Topnews_Module")

        // Posting on the list view runs the report 500 ms after resume, once the list has had time
        // to lay out. Each resume reports the visible rows again, so the same item can be reported
        // more than once.
        binding?.rvHotNews?.postDelayed({ updateTipAndReport() }, 500)
    }
}
