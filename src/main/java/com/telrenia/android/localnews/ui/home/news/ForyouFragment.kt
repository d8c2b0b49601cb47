/*
 * Shows the home "For you" news feed in a swipe-to-refresh list and swaps in a no-network or
 * empty-location view when a result has no news. Results from the activity-scoped NewsViewModel
 * pass through showNewsOrEmpty or showNewsOrError into showList, and buildItems mixes banner,
 * deep-link and ad rows into them before the adapter gets the list. refresh() is shared by
 * pull-to-refresh, the retry and change-location views and the network and location bus events. It
 * shows the spinner and posts message 1 to a main-thread handler, so back-to-back calls leave only
 * one message queued.
 */
package com.telrenia.android.localnews.ui.home.news

import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ads.AdManager
import app.binding.ForyouBinding
import app.callback.DeferredTask
import app.cardnews.ItemClickHandler
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.dispatch4.UiActionFunction
import app.event.ViewModelStoreHolder
import app.feed.ExposureScrollListener
import app.feed.NewsFeedAdapter
import app.font.LocalEmptyView
import app.font.NoNetworkView
import app.helper.AppHelper
import app.home.NewsViewModel
import app.trend.ForyouDividerRule
import app.trend.ForyouMessageHandler
import app.trend.LazyValueSupplier
import app.trend.ListItemClickHandler
import app.decoration.CityItemDecoration
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.FollowTagEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.election.ElectionActivity
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Home "For you" feed. Feed updates arrive through viewModel.localNewsLiveData; pull-to-refresh
 * and bus events both go through refresh().
 */
class ForyouFragment : BaseOldFeedFragment<ForyouBinding>() {

    companion object {
        /**
         * Read once in onResume as the source of the show event, then reset to "Other", so a value
         * set here counts for the next show only.
         */
        var homeSource: String = "Other"

        /**
         * Posts nothing when ViewModelStoreHolder.eventViewModel is null; otherwise the event is
         * posted under its class name with false as the first argument.
         */
        fun postRefreshEndEvent() {
            val event = RefreshEndEvent()
            ViewModelStoreHolder.eventViewModel?.let {
                it.postEvent(false, RefreshEndEvent::class.java.name, event)
            }
        }
    }

    /**
     * Scoped to the host activity, so other fragments of the same activity see the same
     * NewsViewModel instance.
     */
    val viewModel by activityViewModels<NewsViewModel>()
    var emptyView: NoNetworkView? = null
    var errorView: LocalEmptyView? = null
    var isPageVisible = false
    /**
     * refresh() appends one 1 per call; the shown code never takes entries out of it.
     */
    val refreshQueue = LinkedList<Int>()

    /**
     * Runs ForyouMessageHandler on the main looper. refresh() sends message 1 to it.
     */
    val handler: Handler = Handler(Looper.getMainLooper(), ForyouMessageHandler(this@ForyouFragment, 0))

    val pendingFlag = AtomicBoolean(false)

    /** Set when the retry view sent the user to the network settings. */
    var openedNetworkSettings = false

    override fun canLoadMore(): Boolean {
        // False while scrollListener is still null, because null == false is false; otherwise true
        // only until the listener's refreshSent flag is set.
        return scrollListener?.refreshSent == false
    }

    override fun createBinding(): ForyouBinding {
        return ForyouBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding?.let {
            trackPage(it.list, "ForYou")
        }
        // The merged click handler takes its arguments untyped, so the adapter's callback hands
        // them on.
        val itemClick = ListItemClickHandler(this, 0)
        // Item clicks go to the ListItemClickHandler through the lambda; the second handler is
        // passed to the adapter directly.
        adapter = NewsFeedAdapter(requireContext(), { view, item, event -> itemClick(view, item, event) }, ItemClickHandler(this, 1), "ForYou")
        binding?.apply {
            list.itemAnimator = null
            list.adapter = adapter
            val context = requireContext()
            // 6dp gap between feed items
            val margin: Int = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics
            ).toInt()
            val city_item_decoration = CityItemDecoration(context, margin, ContextCompat.getColor(requireContext(), R.color.c1_1))
            // ForyouDividerRule gets this fragment and is set as the decoration's
            // dividerPredicate.
            city_item_decoration.dividerPredicate = ForyouDividerRule(this@ForyouFragment)
            list.addItemDecoration(city_item_decoration)

            // Exposure tracking uses the "foryouNews" key. The listener is also stored on the
            // fragment, where canLoadMore() reads its refreshSent flag.
            val scrollListener = ExposureScrollListener("foryouNews", LazyValueSupplier(this@ForyouFragment, 0))
            list.addOnScrollListener(scrollListener)
            this@ForyouFragment.scrollListener = scrollListener
        }
        isPageVisible = true
        // The first page (0) is requested and the spinner is shown before the observer below is
        // attached.
        viewModel.loadLocalNews(0)
        binding?.refreshLayout?.isRefreshing = true
        // A refresh's page replaces the list, a later page is added to it (UiActionFunction 2).
        val onNews = UiActionFunction(this, 2)
        // Observed with the fragment as lifecycle owner, so results arrive only while it is at
        // least started.
        viewModel.localNewsLiveData.observe(this) { onNews(it) }
        binding?.refreshLayout?.apply {
            isRefreshing = true
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            setOnRefreshListener {
                refresh()
            }
        }
    }

    override fun initListener() {
        // A network change triggers a full refresh while the fragment is at least CREATED, run on
        // the main thread.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            refresh()
        }
        // A LocationEvent also leads to refresh(), run on Dispatchers.Main.immediate.
        ViewModelStoreHolder.eventViewModel?.observeStickyEvent(
            this,
            LocationEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) {
            refresh()
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            FollowTagEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // redraw the hot search item so it picks up the changed follow state
            lifecycleScope.launch {
                // indexOfFirst gives -1 when no hot-search row exists, and the elvis gives -1 for
                // a null adapter or list, so nothing is redrawn in either case.
                val index = adapter?.currentList?.indexOfFirst { it is NewsModel.HotSearchTermItem } ?: -1
                if (index != -1) {
                    // The "like_share" payload asks for a partial rebind of that one row rather
                    // than a full rebind.
                    adapter?.notifyItemChanged(index, "like_share")
                }
            }
        }
    }

    /** Redraws the hot search row so it picks up a changed follow state (a FollowTagEvent's job). */
    suspend fun refreshFollowTags() {
        // Same lookup as the FollowTagEvent listener: -1 from indexOfFirst or from a null adapter
        // means no row is redrawn.
        val index = adapter?.currentList?.indexOfFirst { it is NewsModel.HotSearchTermItem } ?: -1
        if (index != -1) {
            adapter?.notifyItemChanged(index, "like_share")
        }
    }

    override fun isRefreshing(): Boolean {
        // False while the binding or refresh layout is missing.
        return binding?.refreshLayout?.let {
                    ViewUtils.isRefreshing(it)
                }
                ?: false
    }

    override fun refresh() {
        binding?.refreshLayout?.let {
            if (!it.isRefreshing) {
                binding?.refreshLayout?.isRefreshing = true
            }
        }
        // removeMessages before sending keeps at most one message 1 pending, however often
        // refresh() is called before the handler runs.
        refreshQueue.offer(1)
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    fun buildItems(list: ArrayList<NewsModel>, news: List<NewsModel>) {
        // Works on a copy, so the caller's news list is left as it was.
        val items = news.toMutableList()
        if (AppHelper.isElectionRegion() && null == viewModel.electionScheduleItem) {
            items.add(
                    0,
                    NewsModel.ForyouElectionBannerItem(ElectionActivity.ElectionSource.ElectionEntry.Foryou_Banner)
            )
        }
        // Inserted at 0 after the banner, so a deep-linked story always comes first, ahead of the
        // election banner, and is marked as editor's choice.
        viewModel.deepLinkNews?.let {
            val item = NewsModel.CommonNewsItem(it).apply {
                isEditorChoice = true
            }
            items.add(0, item)
        }
        // an ad after the first item, then one every adInterval items unless ads are off
        val adInterval = AdManager.feedInterval()
        var count = 0
        items.forEach {
            list.add(it)
            // With adInterval 3 and items A to G, the output is A, Foryou_First, B, C, D,
            // Foryou_followup_1, E, F, G, Foryou_followup_2. The followup ad comes after every
            // item whose 0-based index is a nonzero multiple of adInterval. Foryou_First is added
            // after the first item whether or not isAdFree() is true. An interval of 0 throws
            // ArithmeticException at the second item unless ads are off.
            if (!AdManager.isAdFree() && count != 0) {
                if (count % adInterval == 0) {
                    list.add(
                        NewsModel.AdItem(
                            "Foryou_followup_${count / adInterval}",
                        )
                    )
                }
            }
            count++
            if (count == 1) {
                list.add(
                    NewsModel.AdItem(
                        "Foryou_First"
                    )
                )
            }
        }
    }

    fun showNewsOrEmpty(it: NewsLiveData) {
        // On an empty result, the no-network view is hidden and the location-empty view is shown.
        // That view is created only once, inserted at index 0 of the container, brought to the
        // front and set to call refresh() on a location change.
        if (it.news.isEmpty()) {
            emptyView?.visibility = View.GONE
            errorView?.let {
                it.visibility = View.VISIBLE
            }
                    ?: run {
                        LocalEmptyView(requireContext()).also { emptyView ->
                            errorView = emptyView
                            binding?.container?.addView(
                                    emptyView, 0, ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            )
                            emptyView.bringToFront()
                            errorView?.bindChangeLocation {
                                refresh()
                            }
                        }
                    }
            // The list stays hidden until a later non-empty result reaches showList.
            binding?.list?.visibility = View.GONE
        } else {
            showList(it.news)
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared here. In the shown code it is set true only in initView, and showList reads it
        // when it passes needResume.
        isPageVisible = false
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent("Home_Foryou_Show")
        CoreBusinessEvent.onEvent("Home_Foryou_Show", homeSource)
        homeSource = "Other"
    }

    /**
     * Hides both placeholder views and shows the list before submitting the merged items.
     */
    fun showList(list: List<NewsModel>) {
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
        val news = ArrayList<NewsModel>()
        buildItems(news, list)
        val needResume = Ref.BooleanRef()
        if (isPageVisible) {
            needResume.element = true
        }
        val finished = Ref.BooleanRef()
        val target = Ref.ObjectRef<Any?>()
        // The DeferredTask is passed to submitList as the commit callback. It gets the needResume
        // flag, which is true only when the page was visible at submit time, plus two refs left
        // empty here.
        adapter?.submitList(
                news,
                DeferredTask(needResume, this@ForyouFragment, finished, target, 1)
        )
    }

    fun showNewsOrError(it: NewsLiveData) {
        if (it.news.isEmpty()) {
            // The NoNetworkView is created and attached only once. The list is hidden only at that
            // first creation.
            if (null == emptyView) {
                emptyView = NoNetworkView(requireContext())
                emptyView?.attachTo(binding?.container)
                binding?.list?.visibility = View.GONE
            }
            // Rebound on every empty result, so retry always calls refresh() on this fragment.
            emptyView?.bindRetry {
                refresh()
            }
            errorView?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
        } else {
            showList(it.news)
        }
    }

    fun removeItem(item: Any?, list: List<NewsModel>) {
        // A new list instance is submitted because ListAdapter ignores a list it already holds.
        // Only the first equal element is removed, and an item not in the list gives index -1, so
        // removeAt throws IndexOutOfBoundsException.
        val newList = ArrayList<NewsModel>()
        newList.addAll(list)
        val index = list.indexOf(item)
        newList.removeAt(index)
        adapter?.submitList(newList)
    }
}
