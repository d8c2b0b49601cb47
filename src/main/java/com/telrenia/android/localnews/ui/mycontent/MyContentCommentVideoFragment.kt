/*
 * Shows the contents of the user whose id comes from the fragment arguments as a paged,
 * pull-to-refresh list. Each row shows a time, a cover image and text. loadData asks
 * CommentViewModel for one page on an IO coroutine. The contentList, loadError and loadFinished
 * observers feed the result back: page 1 replaces the adapter's items and later pages are
 * appended. The page counter and the loadable flag are shared by the scroll callback, loadData and
 * the observers. A row click hands the bound item to the SafetyMapCallbacks given to the adapter.
 */
package com.telrenia.android.localnews.ui.mycontent

import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import binding.CommentVideoItemBinding
import app.binding.MyContentBinding
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.BaseBindingFragment
import app.decoration.CityItemDecoration
import app.feed.BackTopScrollListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.maps.SafetyMapCallbacks
import app.mycontent.CommentViewModel
import com.telrenia.android.localnews.R
import app.main.listeners.ColorRes
import app.dimen.CoroutineErrorHandler
import app.dimen.ViewUtils
import app.dimen.CountFormatter.formatTime
import app.dimen.click
import app.font.EmptyView

class MyContentCommentVideoFragment : BaseBindingFragment<MyContentBinding>() {
    /** The loading dialog shown while an item of the list is being deleted. */
    val loadingDialog = lazy { LoadingDialogFragment() }


    var emptyView: EmptyView? = null
    /**
     * Missing arguments or a missing key both yield 0.
     */
    val userIdLazy = lazy { arguments?.getLong("EX_KEY_USER_ID") ?: 0L }
    val viewModel by viewModels<CommentViewModel>()
    /**
     * 1-based number of the page the next request asks for; the loadError observer moves it back
     * when a later page fails.
     */
    private var page = 1
    /**
     * Set from loadFinished; while it is false, scrolling to the end requests nothing more.
     */
    private var loadable = true
    private val contentListLazy = lazy { ArrayList<UserContent>() }
    private val adapterLazy = lazy { CommentVideoAdapter(SafetyMapCallbacks(this, 1)) }

    // Requests the next page when the list is scrolled near its end
    private val decorationLazy = lazy {
        BackTopScrollListener("MyContentCommentFragment", {
            // Advances page before loading, e.g. from 3 to 4; if page 4 fails, the loadError
            // observer moves it back to 3, so the next scroll asks for 4 again.
            if (loadable) {
                page++
                loadData(false)
            }
        }, null)
    }

    override fun createBinding() = MyContentBinding.inflate(layoutInflater)

    override fun initView() {
        binding?.let {
            val refreshLayout = it.refreshLayout
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(refreshLayout.context, ColorRes.c5))
            // Shows the spinner from the start, matching the loadData(true) issued at the end of
            // initListener.
            refreshLayout.isRefreshing = true
            val recyclerView = it.recyclerView
            // With no item animator, the full redraw from notifyDataSetChanged isn't animated.
            recyclerView.itemAnimator = null
            recyclerView.addOnScrollListener(decorationLazy.value)
            recyclerView.addItemDecoration(CityItemDecoration(requireContext(), ViewUtils.dpToPx(1f).toInt(), 0))
            recyclerView.adapter = adapterLazy.value
        }
    }

    override fun initListener() {
        binding?.refreshLayout?.setOnRefreshListener {
            loadData(true)
        }
        // page is read when the result arrives, not when it was requested: page 1 clears the old
        // rows so a refresh replaces the list, and any other page appends.
        viewModel.contentList.observe(this) { list ->
            binding?.refreshLayout?.isRefreshing = false
            decorationLazy.value.loadingFlag = false
            val adapter = adapterLazy.value
            if (page == 1) {
                adapter.items.clear()
            }
            adapter.items.addAll(list)
            adapter.notifyDataSetChanged()
        }
        // Only the page counter is undone and rows already shown stay; page 1 is never
        // decremented, so it stays the floor.
        viewModel.loadError.observe(this) {
            binding?.refreshLayout?.isRefreshing = false
            decorationLazy.value.loadingFlag = false
            if (page > 1) {
                page--
            }
        }
        viewModel.loadFinished.observe(this) { hasMore ->
            loadable = hasMore
        }
        loadData(true)
    }

    fun loadData(refresh: Boolean) {
        if (refresh) {
            binding?.refreshLayout?.isRefreshing = true
            decorationLazy.value.reset()
            page = 1
        }
        // Raised for every request and lowered again by both the contentList and loadError
        // observers.
        decorationLazy.value.loadingFlag = true
        val vm = viewModel
        val userId = userIdLazy.value
        // Captured so the coroutine asks for the page as it is now, even if a scroll or refresh
        // changes page before the coroutine runs.
        val currentPage = page
        // Runs in the view model's scope with CoroutineErrorHandler attached; results come back
        // only through the observed LiveData.
        vm.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            vm.loadUserContents(userId, currentPage)
        }
    }

    inner class CommentVideoAdapter(val onClickLister: SafetyMapCallbacks) :
        RecyclerView.Adapter<CommentVideoViewHolder>() {

        val items = ArrayList<UserContent>()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: CommentVideoViewHolder, position: Int) {
            val userContent = items[position]
            // Stored so the click handler in the holder reads whichever item is bound at click
            // time.
            holder.userContent = userContent
            val binding = holder.binding
            val context = binding.root.context
            // createTime is multiplied by 1000 before formatting, e.g. 90 becomes 90000.
            binding.tvTime.text = formatTime(context, userContent.createTime * 1000)
            Glide.with(binding.ivCover).load(userContent.newsImgUrl).centerCrop()
                .placeholder(R.drawable.big_news_loading)
                .error(R.drawable.big_news_loading)
                .into(binding.ivCover)
            // A null content becomes an empty string, so a reused row doesn't keep the previous
            // row's text.
            binding.tvContent.text = userContent.content ?: ""
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentVideoViewHolder {
            return CommentVideoViewHolder(
                CommentVideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onClickLister
            )
        }
    }

    inner class CommentVideoViewHolder(
        val binding: CommentVideoItemBinding,
        val onClickLister: SafetyMapCallbacks
    ) : RecyclerView.ViewHolder(binding.root) {

        var userContent: UserContent? = null

        init {
            // Set once per holder; before the first bind userContent is null, and a click does
            // nothing.
            binding.root.click {
                userContent?.let { content -> onClickLister(it, content) }
            }
        }
    }
}
