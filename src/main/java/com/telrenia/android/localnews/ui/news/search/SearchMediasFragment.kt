/*
 * Shows the media found by a search in a pull-to-refresh list, fed by the SearchViewModel that the
 * hosting activity shares. initView builds the adapter, divider and exposure listener, starts the
 * first search and observes the media list. initListener then wires network, keyword, input,
 * error, follow and block events. Pull-to-refresh, a returning network, a new non-empty keyword
 * and the placeholder's retry all lead to refresh, which resets the page to 1 and searches again.
 * The no-network placeholder and the empty-input view are built lazily on the binding root and
 * cleared in onDestroyView.
 */
package com.telrenia.android.localnews.ui.news.search

import app.feed.ExposureScrollListener
import app.feed.MediaAdapter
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
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.ui.BaseBindingFragment
import app.binding.ListFragmentBinding
import app.decoration.CityItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.newsui.MediaItemActionHandler
import app.newsui.SearchViewModel
import app.dimen.ViewUtils
import app.font.KeywordChangeListener
import app.font.NoNetworkView
import app.font.SearchEmptyView

class SearchMediasFragment : BaseBindingFragment<ListFragmentBinding>() {
    /**
     * Assigned in initView; the follow and block observers read it, so initView must run before
     * those events are delivered.
     */
    lateinit var mAdapter: MediaAdapter
    private var placeholderView: NoNetworkView? = null
    var inputView: SearchEmptyView? = null

    /** Set when a load failed offline: the network's return then refreshes. */
    var needRefresh = false
    val viewModel by activityViewModels<SearchViewModel>()
    /**
     * Latest default text from inputState, handed to the input view on every setInputVisible call.
     */
    var defaultInput: String = ""
    /**
     * Created once per fragment instance and kept across view recreation; the same listener is
     * added to each new RecyclerView.
     */
    private var exposureTracker: ExposureScrollListener? = null

    override fun createBinding() = ListFragmentBinding.inflate(layoutInflater)

    override fun onDestroyView() {
        super.onDestroyView()
        // Views attached to the old root are rebuilt for the next root.
        placeholderView = null
        inputView = null
    }

    override fun initView() {
        mAdapter = MediaAdapter(requireContext(), MediaItemActionHandler(this, 0))
        binding?.apply {
            // With no item animator, list changes from submitList are applied without change
            // animations.
            recyclerView.itemAnimator = null
            // toInt truncates, so a divider width that converts to 1.5 px is drawn at 1 px; the 16
            // dp start inset is truncated the same way.
            val itemDecoration = CityItemDecoration(
                recyclerView.context, ViewUtils.dpToPx(0.5f).toInt(),
                ContextCompat.getColor(requireContext(), R.color.c3)
            )
            itemDecoration.paddingStart = ViewUtils.dpToPx(16f).toInt()
            recyclerView.addItemDecoration(itemDecoration)
            recyclerView.adapter = mAdapter
        }
        binding?.apply {
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            swipeRefresh.setOnRefreshListener { refresh() }
        }

        // The null check keeps one tracker when the view is rebuilt, so reset runs only on
        // creation and on refresh; its callback lambda is empty.
        if (exposureTracker == null) {
            exposureTracker = ExposureScrollListener("searchMedia") {
            }.also {
                it.reset()
            }
        }
        exposureTracker?.let {
            binding?.apply {
                recyclerView.addOnScrollListener(it)
            }
        }
        // The first search is started here; its results reach the adapter through the mediaList
        // observer below.
        viewModel.searchMedias()
        // Every emission stops the spinner, even when data is null, in which case the list keeps
        // its current items.
        viewModel.mediaList.observe(this) { model ->
            binding?.swipeRefresh?.isRefreshing = false
            val adapterData = model.data ?: return@observe
            mAdapter.submitList(adapterData)
        }
    }

    override fun initListener() {
        // The placeholder is shown exactly while the network is unavailable; a returning network
        // also triggers refresh before the placeholder is hidden.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, NetworkChangeEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: NetworkChangeEvent ->
            if (event.isAvailable) {
                refresh()
            }
            setPlaceholderVisible(!event.isAvailable)
        }
        // A new keyword searches its media.
        viewModel.keyword.observe(this) { if (it.isNotEmpty()) refresh() }
        // defaultInput is replaced only when the model carries a non-null value, and is set before
        // setInputVisible so the view receives the new text.
        viewModel.inputState.observe(this) { model ->
            model.defaultInput?.let {
                defaultInput = it
            }
            setInputVisible(model.inputVisible)
        }
        viewModel.errorState.observe(this) { model ->
            setPlaceholderVisible(model.visible)
        }
        // Only the adapter's follow state for the event's mediaId changes; the list itself is not
        // reloaded.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, FollowEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: FollowEvent ->
            mAdapter.updateFollowState(event.mediaId, event.isFollow)
        }
        // removeBlockedMedia is a suspend function, so it runs in a coroutine tied to the
        // fragment's lifecycle.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, BlockMediaEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: BlockMediaEvent -> lifecycleScope.launch { removeBlockedMedia(event) } }
    }

    /** A blocked media leaves the results. */
    suspend fun removeBlockedMedia(event: BlockMediaEvent) {
        // Drop every item of the blocked media from the list
        val filteredMedia = ArrayList<NewsMediaV2>()
        // For a list [A, B, A] where A is blocked, filteredMedia becomes [B]; a new list instance
        // is submitted so the adapter diffs it against the current one.
        mAdapter.currentList.mapIndexed { _, item ->
            if (event.mediaId != item.mediaId) {
                filteredMedia.add(item)
            }
        }
        mAdapter.submitList(filteredMedia)
    }

    /**
     * The spinner is shown at once and is cleared by the next mediaList emission.
     */
    override fun refresh() {
        binding?.apply {
            swipeRefresh.isRefreshing = true
        }
        with(viewModel) {
            page = 1
            needRefresh = true
        }
        // The exposure tracker is reset together with the page, so a reload starts its tracking
        // afresh.
        exposureTracker?.reset()
        viewModel.searchMedias()
    }

    /**
     * Showing the placeholder hides the list, and hiding it brings the list back; the retry action
     * is rebound on every show.
     */
    fun setPlaceholderVisible(visible: Boolean) {
        if (visible) {
            if (null == placeholderView) {
                placeholderView = NoNetworkView(requireContext()).apply {
                    attachTo(this@SearchMediasFragment.binding?.root)
                }
            }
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
     * The input view is inserted at index 0 of the root at full size, then brought to the front so
     * it draws above the list.
     */
    fun setInputVisible(visible: Boolean) {
        if (visible) {
            if (null == inputView) {
                inputView = SearchEmptyView(requireContext()).apply {
                    this@SearchMediasFragment.binding?.root?.addView(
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
            // The placeholder takes precedence: with the placeholder visible and inputVisible
            // true, the input view stays GONE.
            inputView?.visibility =
                if (null == placeholderView || placeholderView?.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        } else {
            inputView?.visibility = View.GONE
        }
        // The default text is pushed even when the view has just been hidden; when no input view
        // exists yet the call does nothing.
        inputView?.setDefaultInput(defaultInput)
    }
}
