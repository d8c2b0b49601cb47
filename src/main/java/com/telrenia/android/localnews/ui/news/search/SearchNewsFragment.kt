/*
 * Shows the news found by a search, using the same activity-shared SearchViewModel and the same
 * lazily built placeholder and input views as the media search. initView only builds the adapter,
 * divider and exposure listener; it starts no search. refresh does not search directly: it records
 * a request in pendingRefreshes and posts message 1 to a main-looper Handler whose callback is
 * SearchPollHandler. initListener wires network, block, input, error, news list, keyword and
 * editing state, and the newsList observer fills the adapter.
 */
package com.telrenia.android.localnews.ui.news.search

import app.home.action.SwitchedFunction3
import app.feed.ExposureScrollListener
import app.feed.NewsAdapter
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.BaseBindingFragment
import app.binding.ListFragmentBinding
import app.decoration.CityItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.newsui.SearchNewsClickHandler
import app.newsui.SearchPollHandler
import app.newsui.SearchViewModel
import app.dimen.ViewUtils
import app.font.KeywordChangeListener
import app.font.NoNetworkView
import app.font.SearchEmptyView
import java.util.LinkedList

class SearchNewsFragment : BaseBindingFragment<ListFragmentBinding>() {
    lateinit var mAdapter: NewsAdapter
    private var placeholderView: NoNetworkView? = null
    var inputView: SearchEmptyView? = null
    val viewModel by activityViewModels<SearchViewModel>()
    var defaultInput: String = ""
    /**
     * Mirrors editingState; it is true only when the model's data is true, so a null value counts
     * as false.
     */
    var isEditing = false
    var exposureTracker: ExposureScrollListener? = null
    var isLoadingMore = false
    var isTagSearch = false
    /**
     * refresh appends one entry per call, while the queued Handler message is coalesced to one.
     */
    val pendingRefreshes = LinkedList<Int>()
    private var isFirstLoad = true
    /**
     * Built with the main looper, so SearchPollHandler receives message 1 on the main thread with
     * this fragment as its reference.
     */
    val mainHandler = Handler(Looper.getMainLooper(), SearchPollHandler(this))

    override fun createBinding() = ListFragmentBinding.inflate(layoutInflater)

    override fun onDestroyView() {
        super.onDestroyView()
        // Views attached to the old root are rebuilt for the next root.
        placeholderView = null
        inputView = null
    }

    override fun initView() {
        // A missing extra or no activity yields 0. Only the value 3 selects tag search, which
        // changes the tracker prefix given to the click handler.
        val from = activity?.intent?.getIntExtra("INTENT_KEY_FROM", 0) ?: 0
        if (from == 3) {
            isTagSearch = true
        } else {
            isTagSearch = false
        }
        val trackerPrefix = if (isTagSearch) "Tags_Search" else "Search"
        // The third callback forwards view, data and event to a SwitchedFunction3 built anew on
        // every call, then returns Unit.
        mAdapter = NewsAdapter(requireContext(),
            SearchNewsClickHandler(this, trackerPrefix), { view, data, event -> SwitchedFunction3(this, 1)(view, data, event); Unit }
        )
        binding?.apply {
            recyclerView.itemAnimator = null
            // Unlike the media list, this divider is inset by 16 dp at both ends; toInt truncates
            // each pixel value.
            val itemDecoration = CityItemDecoration(
                recyclerView.context, ViewUtils.dpToPx(0.5f).toInt(),
                ContextCompat.getColor(requireContext(), R.color.c4)
            )
            itemDecoration.paddingStart = ViewUtils.dpToPx(16f).toInt()
            itemDecoration.paddingEnd = ViewUtils.dpToPx(16f).toInt()
            recyclerView.addItemDecoration(itemDecoration)
            recyclerView.adapter = mAdapter

            // The tracker is created once per fragment instance and reattached to each new
            // RecyclerView.
            if (exposureTracker == null) {
                exposureTracker = ExposureScrollListener("searchNews") {
                }.apply {
                    reset()
                }
            }
            exposureTracker?.let {
                recyclerView.addOnScrollListener(it)
            }
        }
        binding?.apply {
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            swipeRefresh.setOnRefreshListener { refresh() }
        }
    }

    override fun initListener() {
        // Only a returning network triggers a refresh here; the placeholder is left to errorState.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, NetworkChangeEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: NetworkChangeEvent ->
            if (event.isAvailable) {
                refresh()
            }
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, BlockMediaEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: BlockMediaEvent -> lifecycleScope.launch { removeBlockedMedia(event) } }
        viewModel.inputState.observe(this) { model ->
            setInputVisible(model.inputVisible)
        }
        viewModel.errorState.observe(this) { model ->
            setPlaceholderVisible(model.visible)
        }
        // The found news, and a new keyword searches again.
        viewModel.newsList.observe(this) { list ->
            mAdapter.submitList(list)
            // The spinner, started by the pull gesture, stops once the new list has been
            // submitted.
            binding?.swipeRefresh?.isRefreshing = false
        }
        viewModel.keyword.observe(this) { if (it.isNotEmpty()) refresh() }
        viewModel.editingState.observe(this) { model ->
            isEditing = model.data == true
        }
    }

    override fun refresh() {
        // Coalesce refresh requests into a single pending message
        pendingRefreshes.offer(1)
        with(mainHandler) {
            removeMessages(1)
            sendEmptyMessage(1)
        }
    }

    fun setPlaceholderVisible(visible: Boolean) {
        if (visible) {
            // The placeholder is built and attached once per view, then reused.
            if (null == placeholderView) {
                placeholderView = NoNetworkView(requireContext()).apply {
                    attachTo(this@SearchNewsFragment.binding?.root)
                }
            }
            // The retry action is rebound each time the placeholder is shown, so it always calls
            // this fragment's refresh.
            placeholderView?.bindRetry { refresh() }
            placeholderView?.visibility = View.VISIBLE
            binding?.apply {
                recyclerView.visibility = View.GONE
            }
        } else {
            placeholderView?.visibility = View.GONE
            binding?.apply {
                recyclerView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The input view sits at index 0 of the root at full size, in front of the list; it is shown
     * only while the placeholder isn't visible.
     */
    fun setInputVisible(visible: Boolean) {
        if (visible) {
            if (null == inputView) {
                inputView = SearchEmptyView(requireContext()).apply {
                    this@SearchNewsFragment.binding?.root?.addView(
                        this@apply,
                        0,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    keywordListener = object : KeywordChangeListener {
                        override fun onKeywordChanged(recommendMedia: String) {
                            viewModel.submitRecommend(recommendMedia)
                        }
                    }
                    bringToFront()
                }
            }
            inputView?.visibility =
                if (null == placeholderView || placeholderView?.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        } else {
            inputView?.visibility = View.GONE
        }
        // The default text is pushed on every call; when no input view exists the call does
        // nothing.
        inputView?.setDefaultInput(defaultInput)
    }

    /** The news of a blocked media leave the results. */
    suspend fun removeBlockedMedia(event: BlockMediaEvent) {
        // Drop the search results of the blocked media, keep every other item
        val filteredNews = ArrayList<NewsModel>()
        // Items that are not SearchNewsItem are kept whatever their media. For [header, news of A,
        // news of B] with A blocked, the result is [header, news of B].
        mAdapter.currentList.mapIndexed { _, model ->
            if (model is NewsModel.SearchNewsItem) {
                if (event.mediaId != model.news.mediaId) filteredNews.add(model) else Unit
            } else {
                filteredNews.add(model)
            }
        }
        mAdapter.submitList(filteredNews)
    }
}
