package com.telrenia.android.localnews.ui.mycontent

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.MyContentBinding
import app.feed.BackTopScrollListener
import app.feed.NewsListAdapter3
import app.font.EmptyView
import app.mycontent.AdapterFactory
import app.mycontent.loadFullContent
import app.news.viewmodel.NewsClickHandler
import app.newsdetail.NewsNavigator
import app.repository.NewsRepository
import app.res2.DrawableIds
import app.res2.StringRes
import app.user.NewsApiHolder
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import feed.LikeNorAdapter
import kotlinx.coroutines.launch

/**
 * The Me tab's pages of a user's reactions (show type 0) and posts (show type 1), page by page,
 * for the user EX_KEY_USER_ID (0: the user of this device).
 */
class UserReactionAndPostFragment : BaseBindingFragment<MyContentBinding>() {

    val userId by lazy { arguments?.getLong("EX_KEY_USER_ID") ?: 0L }

    /** 0: the reactions page, 1: the posts page. */
    val tabType by lazy { arguments?.getInt("EX_KEY_SHOW_TYPE") ?: 0 }

    val newsRepository = NewsRepository
    var loadable = true
    private var page = 1
    private var emptyView: EmptyView? = null
    private val loadingDialog by lazy { LoadingDialogFragment() }

    private val reactionAdapter by lazy { LikeNorAdapter(requireContext()).also { it.onItemClick = { item -> openItem(item.newsId, item.objType) } } }
    private val postAdapter by lazy { NewsListAdapter3(requireContext(), NewsClickHandler(this, 1), AdapterFactory()) }

    private val loadMoreListener by lazy {
        BackTopScrollListener("MyContentCommentFragment", {
            if (loadable) loadData(false, false)
        }, null)
    }

    override fun createBinding() = MyContentBinding.inflate(layoutInflater)

    override fun initView() {
        binding?.recyclerView?.run {
            itemAnimator = null
            addOnScrollListener(loadMoreListener)
            adapter = if (tabType == 1) postAdapter else reactionAdapter
        }
    }

    override fun initListener() {
        binding?.refreshLayout?.setOnRefreshListener { loadData(true, false) }
        loadData(true, false)
    }

    /** Loads the first page again ([refresh]) or the next one; [showLoading] shows the loading dialog meanwhile. */
    fun loadData(refresh: Boolean, showLoading: Boolean) {
        if (refresh) {
            page = 1
            loadable = true
            loadMoreListener.reset()
        }
        loadMoreListener.loadingFlag = true
        if (showLoading) showLoading()
        val requested = page
        val params = HashMap<String, Any>()
        if (userId > 0) params["user_id"] = userId
        params["page_no"] = requested.toString()
        lifecycleScope.launch {
            val count = if (tabType == 1) {
                val data = NewsApiHolder.collectAll { fetchUserContentList(params) }.response?.data
                loadable = data?.hasNext() ?: false
                val list = data?.list.orEmpty()
                if (requested == 1) postAdapter.items.clear()
                postAdapter.items.addAll(list)
                postAdapter.notifyDataSetChanged()
                postAdapter.itemCount
            } else {
                val data = NewsApiHolder.collectAll { fetchUserLikeList(params) }.response?.data
                loadable = data?.hasNext() ?: false
                reactionAdapter.setData(data?.list.orEmpty(), requested == 1)
                reactionAdapter.itemCount
            }
            page = requested + 1
            loadMoreListener.loadingFlag = false
            binding?.refreshLayout?.isRefreshing = false
            hideLoading()
            updateEmptyView(count == 0)
        }
    }

    private fun updateEmptyView(empty: Boolean) {
        val binding = binding ?: return
        if (empty && emptyView == null) {
            emptyView = EmptyView(requireContext()).apply {
                if (tabType == 1) showEmptyMessage(StringRes.App_NonePost, DrawableIds.no_news, 0)
                else showEmptyMessage(StringRes.App_NoneReaction, DrawableIds.no_noticie, 0)
                attachTo(binding.scrollView)
            }
        }
        emptyView?.visibility = if (empty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
    }

    fun showLoading() {
        if (!loadingDialog.isDialogShowing()) loadingDialog.showDialog(parentFragmentManager)
    }

    fun hideLoading() {
        if (loadingDialog.isDialogShowing()) loadingDialog.dismissAllowingStateLoss()
    }

    /** Opens the item [newsId] of a row: from the device's store, or loaded first (loadFullContent). */
    fun openItem(newsId: Long, objType: Int) {
        lifecycleScope.launch {
            loadFullContent(newsId, { _, news ->
                if (news != null && news.newsId != 0L) NewsNavigator.openNewsDetail(requireActivity(), news, "Me_Reaction")
            }, objType)
        }
    }
}
