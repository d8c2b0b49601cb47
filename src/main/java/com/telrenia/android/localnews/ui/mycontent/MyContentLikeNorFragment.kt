/*
 * Shows the contents liked by the user in its arguments as a paged, pull-to-refresh list backed by
 * LikeNorAdapter. loadData asks AccountViewModel for a page on an IO coroutine. The contentList,
 * loadError and loadFinished observers then update the adapter, the page counter and the loadable
 * flag. openItem starts the detail page for one item.
 */
package com.telrenia.android.localnews.ui.mycontent

import app.newsdetail.NewsNavigator
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.binding.MyContentBinding
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.BaseBindingFragment
import app.decoration.CityItemDecoration
import app.feed.BackTopScrollListener
import feed.LikeNorAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.mycontent.AccountViewModel
import app.main.listeners.ColorRes
import app.dimen.CoroutineErrorHandler
import app.dimen.ViewUtils
import app.font.EmptyView

class MyContentLikeNorFragment : BaseBindingFragment<MyContentBinding>() {
    /** The loading dialog shown while an item of the list is being deleted. */
    val loadingDialog = lazy { LoadingDialogFragment() }


    var emptyView: EmptyView? = null
    private val userIdLazy = lazy { arguments?.getLong("EX_KEY_USER_ID") ?: 0L }
    private val viewModel by viewModels<AccountViewModel>()
    /**
     * 1-based page of the next request; the scroll callback advances it and a refresh resets it to
     * 1.
     */
    var page = 1
    var loadable = true
    private val contentListLazy = lazy { ArrayList<UserContent>() }
    val adapterLazy = lazy { LikeNorAdapter(requireContext()) }

    // Requests the next page when the list is scrolled near its end
    val decorationLazy = lazy {
        BackTopScrollListener("MyContentLikeFragment", {
            // Steps page forward before loading, e.g. 2 becomes 3; if page 3 fails, the loadError
            // observer steps it back to 2.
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
            refreshLayout.isRefreshing = true
            val recyclerView = it.recyclerView
            recyclerView.itemAnimator = null
            recyclerView.addOnScrollListener(decorationLazy.value)
            recyclerView.addItemDecoration(CityItemDecoration(requireContext(), ViewUtils.dpToPx(6f).toInt(), 0))
            recyclerView.adapter = adapterLazy.value
        }
    }

    override fun initListener() {
        binding?.refreshLayout?.setOnRefreshListener {
            loadData(true)
        }
        viewModel.contentList.observe(this) { list ->
            binding?.refreshLayout?.isRefreshing = false
            decorationLazy.value.loadingFlag = false
            // The second argument is true only when the arriving result is for page 1, e.g. right
            // after a refresh.
            adapterLazy.value.setData(list, page == 1)
        }
        viewModel.loadError.observe(this) {
            binding?.refreshLayout?.isRefreshing = false
            decorationLazy.value.loadingFlag = false
            // Page 1 is never decremented, so a failed refresh leaves page at 1.
            if (page > 1) page--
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
        decorationLazy.value.loadingFlag = true
        val vm = viewModel
        val userId = userIdLazy.value
        // Captured so later changes to page can't alter the page this request asks for.
        val currentPage = page
        vm.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            vm.loadLikedContents(userId, currentPage)
        }
    }

    /** Opens the liked item [newsId] on its detail page (the page loads it), logged as opened from the likes. */
    fun openItem(newsId: Long, objType: Int) {
        // The builder is filled inside also, so start receives it with every field already set.
        NewsNavigator.start(requireContext(), NewsNavigator.Builder().also {
            it.newsId = newsId
            it.objType = objType
            it.from = "Me_Like"
        })
    }
}
