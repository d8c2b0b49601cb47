/*
 * Shows a user's liked videos as a three-column grid, loading them page by page through
 * AccountViewModel. loadData starts a background request for the current page. The result arrives
 * on the contentList LiveData, whose observer replaces the grid for page 1 and appends for later
 * pages. Scrolling to the end makes BackTopScrollListener increment page and load again, while
 * pull-to-refresh goes back to page 1. The listener's loadingFlag is set while a request is
 * running and cleared when contents or an error arrive, so only one page is requested at a time.
 */
package com.telrenia.android.localnews.ui.mycontent

import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.BaseBindingFragment
import app.newsdetail.NewsNavigator
import databinding.FragmentContentListBinding
import databinding.ItemLikeVideoBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.feed.BackTopScrollListener
import com.telrenia.android.localnews.R as ThemeR
import app.mycontent.AccountViewModel
import app.dimen.CoroutineErrorHandler
import app.dimen.ViewUtils
import app.dimen.click
import app.font.EmptyView
import app.decoration.GridSpacingItemDecoration
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class MyContentLikeVideoFragment : BaseBindingFragment<FragmentContentListBinding>() {
    /** The loading dialog shown while an item of the list is being deleted. */
    val loadingDialog = lazy { LoadingDialogFragment() }

    var emptyView: EmptyView? = null
    /**
     * Falls back to 0 both when the fragment has no arguments and when the bundle lacks the key,
     * since Bundle.getLong returns 0 for a missing key.
     */
    val uid by lazy { arguments?.getLong("EX_KEY_USER_ID") ?: 0L }
    val viewModel by viewModels<AccountViewModel>()
    private var page = 1

    /** Whether the last page brought videos, so that another may follow; load-more asks only then. */
    var hasMore = true

    /** The last page the list showed, and whether the page just loaded is another one (set by the list's load result). */
    var lastCount = 0
    var countChanged = false
    private var isFirstLoad = true
    private val cachedContents by lazy { ArrayList<UserContent>() }
    val contentAdapter by lazy { UserContentAdapter() }
    /**
     * loadingFlag starts true, so no load-more fires before the first page arrives. The callback
     * increments page before loading, e.g. page 1 becomes 2 and loadData(false) requests page 2.
     */
    val loadMoreListener by lazy {
        BackTopScrollListener("MyContentLikeFragment", {
            page++
            loadData(false)
        }, null).apply { loadingFlag = true }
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
                // Three columns with 2dp gaps; the span count here and the one given to the
                // decoration must stay equal.
                layoutManager = GridLayoutManager(requireContext(), 3)
                addItemDecoration(GridSpacingItemDecoration(3, ViewUtils.dpToPx(2).toInt()))
                adapter = contentAdapter
            }
        }
    }

    override fun initListener() {
        binding?.run {
            refreshLayout.setOnRefreshListener { loadData(true) }
        }
        viewModel.contentList.observe(this) { contents ->
            binding?.refreshLayout?.isRefreshing = false
            // Page 1 means a refresh, so the old items are dropped. An empty page sets hasMore to
            // false.
            if (page == 1) {
                contentAdapter.items.clear()
            }
            contentAdapter.items.addAll(contents)
            hasMore = contents.isNotEmpty()
            contentAdapter.notifyDataSetChanged()
            loadMoreListener.loadingFlag = false
        }
        viewModel.loadFinished.observe(this) {
            binding?.refreshLayout?.isRefreshing = false
        }
        viewModel.loadError.observe(this) {
            binding?.refreshLayout?.isRefreshing = false
            // A failed later page is asked for again on the next scroll to the end.
            if (page > 1) page--
            loadMoreListener.loadingFlag = false
        }
        loadData(true)
    }

    /**
     * On refresh the listener is reset and page returns to 1 before anything is read. uid and page
     * are copied before the launch, so the coroutine asks for the page current at call time even
     * if page changes while it runs.
     */
    fun loadData(refresh: Boolean) {
        if (refresh) {
            binding?.refreshLayout?.isRefreshing = true
            loadMoreListener.reset()
            this.page = 1
        }
        loadMoreListener.loadingFlag = true
        val likeVideoViewModel = viewModel
        val currentUid = uid
        val currentPage = page
        // Loads the requested page in the background; failures go to the shared handler
        likeVideoViewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            likeVideoViewModel.loadLikedContents(currentUid, currentPage)
        }
    }

    inner class UserContentAdapter : RecyclerView.Adapter<UserContentAdapter.UserContentViewHolder>() {
        val items = ArrayList<UserContent>()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserContentViewHolder {
            return UserContentViewHolder(ItemLikeVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: UserContentViewHolder, position: Int) {
            val content = items[position]
            // Keeps the bound item on the holder so that the click listener, set once in init,
            // opens whatever item the recycled holder currently shows.
            holder.content = content

            holder.binding.run {
                title.text = content.newsTitle
                read.text = content.formatRead
                Glide.with(cover).load(content.newsImgUrl).transform(RoundedCorners(ViewUtils.dpToPx(4).toInt())).into(cover)
            }
        }

        inner class UserContentViewHolder(val binding: ItemLikeVideoBinding) : RecyclerView.ViewHolder(binding.root) {
            var content: UserContent? = null

            init {
                binding.root.click {
                    // Before the first bind, content is null and a tap does nothing.
                    val item = content ?: return@click Unit
                    NewsNavigator.start(requireContext(), NewsNavigator.Builder().also {
                        it.newsId = item.newsId
                        it.objType = item.objType
                        it.from = "Me_Like"
                    })
                }
            }
        }
    }
}
