/*
 * Shows a user's own posts in a NewsListAdapter3 list, paging like the liked-videos grid. Here
 * hasMore comes from the first value of the pair that pagedNewsList delivers. A post can leave the
 * list in two ways: a DelUserContentEvent from the shared event ViewModel, or a value on
 * newsDetail. Each removes the item with the matching newsId and then calls updateEmptyView. That
 * method swaps visibility between the list and an EmptyView, which is created on first need.
 */
package com.telrenia.android.localnews.ui.mycontent

import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.BaseBindingFragment
import databinding.FragmentContentListBinding
import app.decoration.CityItemDecoration
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.feed.BackTopScrollListener
import app.feed.NewsListAdapter3
import app.mycontent.AdapterFactory
import app.news.viewmodel.NewsClickHandler
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.R as ThemeR
import app.mycontent.MyContentPostViewModel
import app.dimen.CoroutineErrorHandler
import app.dimen.ViewUtils
import app.font.EmptyView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MyContentPostFragment : BaseBindingFragment<FragmentContentListBinding>() {
    /** The loading dialog shown while an item of the list is being deleted. */
    val loadingDialog = lazy { LoadingDialogFragment() }

    private var emptyView: EmptyView? = null
    /**
     * 0 when there are no arguments or the key is absent.
     */
    val uid by lazy { arguments?.getLong("EX_KEY_USER_ID") ?: 0L }
    val postViewModel by viewModels<MyContentPostViewModel>()
    private var page = 1

    /** Whether the server has a next page of posts (the last page named one); load-more asks only then. */
    var hasMore = true

    /** The last page the list showed, and whether the page just loaded is another one (set by the list's load result). */
    var lastCount = 0
    var countChanged = false
    private var isFirstLoad = true
    private val cachedNews by lazy { ArrayList<News>() }
    val postAdapter by lazy { NewsListAdapter3(requireContext(), NewsClickHandler(this, 1), AdapterFactory()) }
    /**
     * Starts with loadingFlag true, so nothing loads on scroll before the first page. The callback
     * increments page and then loads without refreshing.
     */
    val loadMoreListener by lazy {
        BackTopScrollListener("MyContentCommentFragment", {
            page++
            loadData(false)
        }, null).apply {
            loadingFlag = true
        }
    }

    override fun createBinding() = FragmentContentListBinding.inflate(layoutInflater)

    override fun initView() {
        binding?.run {
            refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(
                    refreshLayout.context,
                    ThemeR.color.c5
                )
            )
            refreshLayout.isRefreshing = true
            list.run {
                itemAnimator = null
                addOnScrollListener(loadMoreListener)
                addItemDecoration(CityItemDecoration(requireContext(), ViewUtils.dpToPx(6.0f).toInt(), 0))
                adapter = postAdapter
            }
        }
    }

    override fun initListener() {
        // Runs on lifecycleScope and looks the post up on the main dispatcher. A result of -1
        // means the post is not among the loaded pages, so the list and empty view stay unchanged.
        val onContentDeleted: (DelUserContentEvent) -> Unit = { event ->
            lifecycleScope.launch {
                val index = withContext(Dispatchers.Main.immediate) {
                    postAdapter.items.indexOfFirst { it.newsId == event.newsId }
                }
                if (index != -1) {
                    val adapter = postAdapter
                    adapter.items.removeAt(index)
                    adapter.notifyDataSetChanged()
                    updateEmptyView()
                }
            }
        }
        val dispatcher = Dispatchers.Main.immediate
        val minState = Lifecycle.State.CREATED
        val eventBus = ViewModelStoreHolder.eventViewModel
        // When the holder has no event ViewModel, delete events are not observed at all. Otherwise
        // they are delivered on Main.immediate while the fragment is at least CREATED.
        if (eventBus != null) {
            val name = DelUserContentEvent::class.java.name
            eventBus.observeEvent(this, name, minState, dispatcher, false, onContentDeleted)
        }

        binding?.run {
            refreshLayout.setOnRefreshListener { loadData(true) }
        }
        // Removes the post whose newsId matches the emitted News; a News matching no loaded item
        // leaves the list alone.
        postViewModel.newsDetail.observe(this) { news ->
            val index = postAdapter.items.indexOfFirst { it.newsId == news.newsId }
            if (index != -1) {
                postAdapter.items.removeAt(index)
                postAdapter.notifyDataSetChanged()
                updateEmptyView()
            }
        }
        // Any emitted value ends both the refresh spinner and the in-flight state, so the next
        // scroll to the end can request again.
        postViewModel.loadingState.observe(this) {
            binding?.refreshLayout?.isRefreshing = false
            loadMoreListener.loadingFlag = false
        }
        // first is compared with 0 to decide whether more pages exist, e.g. a pair (0, items)
        // stops load-more. second holds the page's posts.
        postViewModel.pagedNewsList.observe(this) { newsList ->
            binding?.refreshLayout?.isRefreshing = false
            if (page == 1) {
                postAdapter.items.clear()
            }
            postAdapter.items.addAll(newsList.second)
            hasMore = newsList.first > 0
            postAdapter.notifyDataSetChanged()
            loadMoreListener.loadingFlag = false
            // Called after every page, so an empty first page shows the empty view instead of a
            // blank list.
            updateEmptyView()
        }
        loadData(true)
    }

    /**
     * Does nothing while the binding is null. The EmptyView is attached to root once and then only
     * shown or hidden.
     */
    fun updateEmptyView() {
        binding?.run {
            val size = postAdapter.items.size
            if (size == 0) {
                if (emptyView == null) {
                    emptyView = EmptyView(requireContext()).apply {
                        showEmptyMessage(R.string.App_NoData, R.drawable.no_posts, ThemeR.color.i1_4)
                        attachTo(root)
                    }
                }
                emptyView?.isVisible = true
                list.isVisible = false
            } else {
                emptyView?.isVisible = false
                list.isVisible = true
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Replaces the value newsDetail holds with a fresh News, so an observer registered later
        // receives that value instead of the last deleted post.
        postViewModel.newsDetail.value = News()
    }

    /**
     * On refresh the listener is reset and page returns to 1 first. uid and page are captured
     * before the launch, so the request uses the values current at call time.
     */
    fun loadData(refresh: Boolean) {
        if (refresh) {
            binding?.refreshLayout?.isRefreshing = true
            loadMoreListener.reset()
            this.page = 1
        }
        loadMoreListener.loadingFlag = true
        val viewModel = postViewModel
        val currentUid = uid
        val currentPage = page
        // Loads the requested page in the background; failures go to the shared handler
        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            viewModel.requestPosts(currentUid, currentPage)
        }
    }

    /** A post was deleted elsewhere ([event]): it leaves the loaded pages and the empty view is updated. */
    class DeleteUserContentJob(
        private val fragment: MyContentPostFragment,
        private val event: DelUserContentEvent,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val adapter = fragment.postAdapter
            val index = withContext(Dispatchers.IO) { adapter.items.indexOfFirst { it.newsId == event.newsId } }
            if (index != -1) {
                adapter.items.removeAt(index)
                adapter.notifyDataSetChanged()
                fragment.updateEmptyView()
            }
        }
    }
}
