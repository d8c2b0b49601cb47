package com.telrenia.android.localnews.ui.mycontent

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNewsSmallBinding
import app.binding.ItemNorPostDefaultBinding
import app.binding.MyContentBinding
import app.callback.ClickCallback
import app.dispatch4.ElectionViewHolder
import app.dispatch4.ViewActionHandler
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.feed.BackTopScrollListener
import app.feed.NewsListAdapter3
import app.font.EmptyView
import app.mycontent.loadFullContent
import app.repository.NewsRepository
import app.res2.DrawableIds
import app.res2.StringRes
import app.mycontent.ReactionCallback
import app.ui.base.ClickEvent
import app.user.NewsApiHolder
import com.telrenia.android.localnews.core.eventbus.OnUserPostAutoRefresh
import com.telrenia.android.localnews.core.eventbus.OnUserReactionAutoRefresh
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.election.ElectionDiscussFactionActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import feed.LikeNorAdapter
import feed.holder.PostItemHolder
import kotlinx.coroutines.launch
import ui.FactionType

/**
 * The Me tab's pages of a user's reactions (show type 0) and posts (show type 1), page by page,
 * for the user EX_KEY_USER_ID (0: the user of this device).
 */
class UserReactionAndPostFragment : BaseBindingFragment<MyContentBinding>() {

    val userId by lazy { arguments?.getLong("EX_KEY_USER_ID") ?: 0L }

    /** 0: the reactions page, 1: the posts page. */
    val tabType by lazy { arguments?.getInt("EX_KEY_SHOW_TYPE") ?: 0 }

    val newsRepository = NewsRepository

    /** 0: the user's reactions are public; otherwise only the user sees them, and the empty page shows the lock tip. */
    var privacyMode = 0
    var loadable = true
    private var page = 1
    private var emptyView: EmptyView? = null
    private val loadingDialog by lazy { LoadingDialogFragment() }

    private val reactionAdapter by lazy { LikeNorAdapter(requireContext()).also { it.onItemClick = { item -> openItem(item.newsId, item.objType, Source.ROOT) } } }
    private val postAdapter by lazy { PostAdapter() }

    private val loadMoreListener by lazy {
        BackTopScrollListener("MyContentCommentFragment", ListCallback(), null)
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
            val latest: Any
            val count = if (tabType == 1) {
                val data = NewsApiHolder.collectAll { fetchUserContentList(params) }.response?.data
                loadable = data?.hasNext() ?: false
                val list = data?.list.orEmpty()
                if (requested == 1) postAdapter.items.clear()
                postAdapter.items.addAll(list)
                postAdapter.notifyDataSetChanged()
                latest = OnUserPostAutoRefresh(postAdapter.items.maxOfOrNull { it.publishTime } ?: 0L)
                postAdapter.itemCount
            } else {
                val data = NewsApiHolder.collectAll { fetchUserLikeList(params) }.response?.data
                loadable = data?.hasNext() ?: false
                reactionAdapter.setData(data?.list.orEmpty(), requested == 1)
                latest = OnUserReactionAutoRefresh(reactionAdapter.items.maxOfOrNull { it.createTime } ?: 0L)
                reactionAdapter.itemCount
            }
            // The first page tells the Me page the time of this list's newest item (0: none), by
            // which it picks the page to show (MeFragmentHandler, CheckRewardContinuation).
            if (requested == 1) {
                ViewModelStoreHolder.eventViewModel?.postEvent(false, latest.javaClass.name, latest)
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
                else if (privacyMode != 0) showEmptyMessage(StringRes.App_Personal_OnlyTips, DrawableIds.icon_line_lock_no, 0)
                else showEmptyMessage(StringRes.App_NoneReaction, DrawableIds.no_noticie, 0)
                attachTo(binding.scrollView)
            }
        }
        emptyView?.visibility = if (empty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
    }

    /** Which page this is: 0 the reactions, 1 the posts. */
    fun getPageType(): Int = tabType

    fun showLoading() {
        if (!loadingDialog.isDialogShowing()) loadingDialog.showDialog(parentFragmentManager)
    }

    fun hideLoading() {
        if (loadingDialog.isDialogShowing()) loadingDialog.dismissAllowingStateLoss()
    }

    /** Opens the item [newsId] of a row: from the device's store, or loaded first (loadFullContent). */
    fun openItem(newsId: Long, objType: Int, source: Source) {
        lifecycleScope.launch { loadFullContent(newsId, ReactionCallback(this@UserReactionAndPostFragment, source), objType) }
    }

    /** Loads the post [newsId] (the device's store, else the server) and hands it to [callback]; [showLoading]: the loading dialog shows meanwhile. */
    fun loadPost(newsId: Long, showLoading: Boolean, callback: ReactionCallback) = loadContent(newsId, ObjTypeEnum.Post.type, showLoading, callback)

    /** Loads the election discussion [newsId] the same way. */
    fun loadElection(newsId: Long, showLoading: Boolean, callback: ReactionCallback) = loadContent(newsId, ObjTypeEnum.Discuss.type, showLoading, callback)

    private fun loadContent(newsId: Long, objType: Int, showLoading: Boolean, callback: ReactionCallback) {
        lifecycleScope.launch {
            if (showLoading) showLoading()
            loadFullContent(newsId, { code, news -> hideLoading(); callback(code, news) }, objType)
        }
    }

    /** The list's load-more step: the next page, while the last one said more follow. */
    inner class ListCallback : () -> Unit {
        override fun invoke() {
            if (loadable) loadData(false, false)
        }
    }

    /**
     * The posts page's cards, laid out as NewsListAdapter3 lays them out (which hands their taps to a NewsClickHandler,
     * whose kinds are other pages'); a tap on a card opens its item the way this page's rows open (ViewActionHandler 4),
     * a tap on a subject or a faction opens its page.
     */
    inner class PostAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = ArrayList<News>()
        private val onClick: ClickCallback<View, Any?, ClickEvent, Unit> = { view, item, _ ->
            when (item) {
                is News -> ViewActionHandler(4, ReactionPostParams(null, item), this@UserReactionAndPostFragment)(view)
                is SubjectResp -> SubjectNewsActivity.Launcher.start(item.subjectId, requireActivity(), item.subjectName)
                is FactionType -> ElectionDiscussFactionActivity.Launcher.start(requireActivity(), item)
            }
        }

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = items[position].objType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == NewsListAdapter3.TYPE_SMALL) PostItemHolder(requireContext(), ItemNorPostDefaultBinding.inflate(layoutInflater, parent, false), onClick, false)
            else ElectionViewHolder(ItemNewsSmallBinding.inflate(layoutInflater, parent, false), onClick, false)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is PostItemHolder) holder.bind(items[position], false)
            if (holder is ElectionViewHolder) holder.bindNews(items[position])
        }
    }

    /** A row as its click hands it: the user's content, or the news it stands for. */
    class ReactionPostParams(val content: UserContent?, val news: News?)

    /** Where an item is opened from: the name the detail page logs. */
    enum class Source(val from: String) { ROOT("Me_Reaction") }

    /** What a content's card shows: a comment card is the comment with its replies. */
    enum class CardType { CARD_COMMENT }

    companion object {
        /** Opens the item [content] stands for. */
        fun openContent(fragment: UserReactionAndPostFragment, content: UserContent, source: Source) =
            fragment.openItem(content.newsId, content.objType, source)

        /** Opens [content]'s card: for a comment, its replies page. */
        fun openCard(fragment: UserReactionAndPostFragment, content: UserContent, type: CardType) {
            val context = fragment.requireActivity()
            when (type) {
                CardType.CARD_COMMENT -> context.startActivity(
                    RepliesListActivity.createIntent(context, content.objType, content.newsId, content.commentId, 0)
                )
            }
        }
    }
}
