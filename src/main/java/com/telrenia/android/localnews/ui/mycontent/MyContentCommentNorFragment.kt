/*
 * Paged list of a user's comments. loadComments starts CommentViewModel.loadUserContents on IO
 * with the user id and a page number. The results come back through the comments, loadFinished and
 * loadError LiveData observed in initListener. The scroll listener asks for the next page while
 * hasMore holds, and its loadingFlag is set at each request and cleared on a result or an error.
 * page and hasMore are shared by the scroll callback, the observers and the loader, and
 * pull-to-refresh resets them.
 */
package com.telrenia.android.localnews.ui.mycontent

import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import app.dimen.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingFragment
import app.mycontent.CommentViewModel
import app.binding.MyContentBinding
import app.decoration.CityItemDecoration
import recycler.CommentListAdapter
import app.mycontent.CommentClickHandler
import app.feed.BackTopScrollListener
import androidx.lifecycle.viewModelScope
import app.dimen.CoroutineErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dimen.ViewUtils
import app.font.EmptyView

class MyContentCommentNorFragment : BaseBindingFragment<MyContentBinding>() {
    /** The loading dialog shown while an item of the list is being deleted. */
    val loadingDialog = lazy { LoadingDialogFragment() }

    /**
     * Falls back to 0 when there are no arguments or the key is missing.
     */
    private val userId by lazy {
        arguments?.getLong("EX_KEY_USER_ID") ?: 0L
    }
    val viewModel: CommentViewModel by viewModels()
    /**
     * A 1-based page number, raised by the scroll callback before a request and lowered again on
     * an error.
     */
    private var page = 1
    var hasMore = true
    var pageLoader: EmptyView? = null

    /** The last page the list showed, and whether the page just loaded is another one (set by the list's load result). */
    var currentPage = 0
    var pageChanged = false

    val dividerDecoration = lazy {
        // Example: at page 2 with hasMore true, reaching the end sets page 3 and calls
        // loadComments(false).
        BackTopScrollListener("MyContentCommentFragment", {
            if (hasMore) {
                page++
                loadComments(false)
            }
        }, null)
    }
    val commentAdapter by lazy { CommentListAdapter(CommentClickHandler(this)) }

    override fun createBinding() = MyContentBinding.inflate(layoutInflater)

    override fun initView() {
        binding?.run {
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(swipeRefresh.context, R.color.c5))
            swipeRefresh.isRefreshing = true

            recyclerView.run {
                // With no item animator, list updates are not animated.
                itemAnimator = null
                addOnScrollListener(dividerDecoration.value)
                // Spacing of 6dp between the comment items
                addItemDecoration(CityItemDecoration(requireContext(), 6f.dp.toInt(), 0))
                adapter = commentAdapter
            }
        }
    }


    override fun initListener() {
        binding?.swipeRefresh?.setOnRefreshListener {
            loadComments(true)
        }
        // Compares the size of the emitted list with the adapter's current count. Example: with 20
        // shown, a page-2 result of 20 sets hasMore false, while 35 leaves it true.
        viewModel.comments.observe(this) {
            binding?.swipeRefresh?.isRefreshing = false
            dividerDecoration.value.loadingFlag = false
            // A load-more that adds no comments means the last page has been reached.
            if (page > 1 && it.orEmpty().size <= commentAdapter.itemCount) hasMore = false
            commentAdapter.submitList(it)
        }

        viewModel.loadFinished.observe(this) {
            binding?.swipeRefresh?.isRefreshing = false
        }
        // Stepping page back, never below 1, makes the next scroll request the same page again.
        viewModel.loadError.observe(this) {
            dividerDecoration.value.loadingFlag = false
            if (page > 1) {
                page--
            }
        }

        // The first load runs once all observers are registered.
        loadComments(true)
    }


    /**
     * With refresh true, the listener state is reset, page becomes 1, hasMore becomes true and the
     * spinner shows. With false, the current page is requested.
     */
    fun loadComments(refresh: Boolean) {
        dividerDecoration.run {
            if (refresh) {
                binding?.swipeRefresh?.isRefreshing = true
                value.reset()
                page = 1
                hasMore = true
            }
            value.loadingFlag = true
            val vm = viewModel
            // Copied to a local so the coroutine uses the page as it was at launch. This local
            // hides the currentPage field.
            val currentPage = page
            // Runs in the view model's scope on IO, with failures handed to CoroutineErrorHandler.
            vm.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) { vm.loadUserContents(userId, currentPage) }
        }
    }
}
