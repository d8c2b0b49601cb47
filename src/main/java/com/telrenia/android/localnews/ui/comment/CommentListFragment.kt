/*
 * Shows and edits the comment thread of one news item, identified by the id and object type passed
 * in arguments. initView reads the arguments, starts loading the news and sets up the list, then
 * initListener wires observers and requests page one through loadComments. The view model sends
 * each page back through commentList to loadPageSuspend, which fills the adapter and switches
 * between list and empty view. Events from the shared event view model add, remove or update rows
 * in place, and every count change goes through updateCommentCount, which retitles the screen,
 * posts the count and stores it.
 */
package com.telrenia.android.localnews.ui.comment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.model.CommentModel
import app.dispatch.ActionResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import databinding.FragmentCommentListBinding
import app.event.ViewModelStoreHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.user.NewsApiHolder
import app.comment.CommentActionHandler
import recycler.CommentItemDecoration
import app.feed.CommentAdapter
import app.dimen.NetworkUtils
import app.dimen.CountFormatter
import app.dimen.CacheStore
import app.dimen.TimeUtils
import app.dimen.click
import viewmodel.CommentListViewModel
import app.font.EmptyView

class CommentListFragment : BaseBindingFragment<FragmentCommentListBinding>() {

    /**
     * -1 means no id was passed: initView then finishes the activity, and loadComments returns
     * without requesting anything.
     */
    var newsId = -1L
    /**
     * Read once by the lazy adapter, so it must be set from the arguments before the adapter is
     * first touched, which initView does before assigning list.adapter.
     */
    var newsObjType: Int = 0
    /**
     * Running total behind the title: replaced when a count arrives from the view model, and moved
     * by one on each local add.
     */
    private var commentCount: Int = 0
    private var showSoftKeyboard: Boolean = false
    /**
     * Together with showSoftKeyboard, this makes updateEmptyView open the reply input at most once
     * per fragment instance.
     */
    private var softKeyboardHandled: Boolean = false

    /**
     * Assigned from an IO coroutine started in initView, so it stays null until that load ends,
     * and commentType yields an empty string meanwhile.
     */
    var news: News? = null

    // When set, receives the title instead of the hosting CommentListActivity
    @JvmField
    var replyHandler: ((String) -> Unit)? = null

    var emptyView: EmptyView? = null
    var commentMenu: CommentListPresenter? = null

    private var replyComment: ReplyComment? = null
    private var comment: Comment? = null

    /**
     * Reset on every refresh in loadComments, before the new first page arrives.
     */
    private val itemDecoration: CommentItemDecoration by lazy {
        CommentItemDecoration(this)
    }

    private val adapter: CommentAdapter by lazy {
        CommentAdapter(newsObjType, CommentActionHandler(this, 1))
    }

    /**
     * A non-null value stops showRateDialogIfNeeded from showing a second dialog while this
     * fragment lives.
     */
    private var rateDialog: RateDialogFragment? = null

    private val viewModel by viewModels<CommentListViewModel>()

    override fun createBinding(): FragmentCommentListBinding = FragmentCommentListBinding.inflate(layoutInflater)

    override fun initView() {
        arguments?.apply {
            newsId = getLong("extra_key_news_id", -1L)
            newsObjType = getInt("extra_key_news_obj_type", 0)
            showSoftKeyboard = getBoolean("extra_key_show_soft_keyboard", false)
        }

        if (newsId == -1L) {
            requireActivity().finish()
            return
        }

        // Runs off the main thread, and nothing here waits for it before the list loads.
        lifecycleScope.launch(Dispatchers.IO) {
            news = viewModel.getNews(newsId)
        }

        commentMenu = CommentListPresenter(requireActivity(), CommentListPresenter.Type.REPLIES)

        binding?.apply {
            swipeRefresh.setColorSchemeColors(
                *intArrayOf(
                    ContextCompat.getColor(
                        requireContext(), R.color.c5
                    )
                )
            )
            // The spinner is shown at once and is turned off only in loadPageSuspend when a page
            // arrives.
            swipeRefresh.isRefreshing = true
            // With no item animator, notifyItemChanged from the like handler redraws the row
            // without a change animation.
            list.itemAnimator = null
            list.addItemDecoration(itemDecoration)
            list.adapter = adapter
        }
    }

    override fun initListener() {
        // Results that child menu dialogs post under this key are forwarded unchanged to the
        // presenter.
        childFragmentManager.setFragmentResultListener(FRAGMENT_REQUEST_KEY_COMMENT_MENU, this) { _, bundle ->
            commentMenu?.onMenuResult(bundle)
        }

        // A count from the view model replaces the local total (refresh = true) instead of moving
        // it by one.
        viewModel.commentCount.observe(this) {
            updateCommentCount(it, true, false)
        }

        viewModel.commentList.observe(this) {
            lifecycleScope.launch {
                loadPageSuspend(it)
            }
        }

        ViewModelStoreHolder.eventViewModel?.observeEvent<AddCommentEvent>(
            this,
            AddCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            lifecycleScope.launch {
                addCommentSuspend(it)
            }
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent<AddReplyEvent>(
            this,
            AddReplyEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            lifecycleScope.launch {
                addReplySuspend(it)
            }
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent<BlockUserEvent>(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate,
            false
        ) {
            lifecycleScope.launch {
                blockUserSuspend(it)
            }
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent<HiddenCommentEvent>(
            this,
            HiddenCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // The fragment does not edit the adapter here: it only passes the hidden comment's id,
            // with newsId, to the view model on the IO dispatcher.
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.setComment(newsId, it.commentId)
            }
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent<DelCommentEvent>(
            this,
            DelCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // Deleted comments take the same path as hidden ones.
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.setComment(newsId, it.commentId)
            }
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent<CommentLikeChangeEvent>(
            this,
            CommentLikeChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // The update runs in CommentLikeCoroutine, which writes the new like data into the
            // matching row.
            lifecycleScope.launch(block = CommentLikeCoroutine(it, this@CommentListFragment, null))
        }

        binding?.apply {
            swipeRefresh.setOnRefreshListener {
                // Pull-to-refresh reloads only when rows are shown. On an empty list it just stops
                // the spinner, because the empty view covers the list.
                if (adapter.items.size > 0) {
                    loadComments(true)
                } else {
                    swipeRefresh.isRefreshing = false
                }
            }
        }
        binding?.apply {
            actionWrite.click {
                commentMenu?.showReplyInput(newsObjType, newsId)
            }
        }

        // Called last, so every observer above is registered before the first page can arrive.
        loadComments(true)
    }

    fun updateTitle(title: String) {
        // invoke returns Unit, never null, so the activity is used only when replyHandler is null.
        // A host that is not a CommentListActivity gets no title.
        replyHandler?.invoke(title) ?: run {
            (requireActivity() as? CommentListActivity)?.setToolbarTitle(title)
        }
    }

    val commentType: String
        get() = news?.objType?.run {
            when (this) {
                ObjTypeEnum.Post.type -> {
                    "Post_Comment"
                }

                ObjTypeEnum.Discuss.type -> {
                    "Election_Comment"
                }

                ObjTypeEnum.New.type -> {
                    "News_Comment"
                }

                ObjTypeEnum.Video.type -> {
                    "Video_Comment"
                }

                else -> {
                    ""
                }
            }
        } ?: ""

    fun loadComments(refresh: Boolean) {
        if (newsId == -1L) return

        // A refresh shows the spinner and resets the item decoration before any request is made,
        // even if the guard below then skips the load.
        if (refresh) {
            binding?.swipeRefresh?.isRefreshing = true
            itemDecoration.reset()
        }

        val vm = viewModel
        val objType = newsObjType
        val id = newsId
        // Skip while a page is loading, and when paging further without more data
        if (!vm.isLoading && (refresh || vm.hasMore)) {
            vm.isLoading = true
            if (refresh) {
                vm.page = 1
                vm.hasMore = true
            } else {
                vm.page++
            }
            val params = HashMap<String, String>()
            params["obj_type"] = objType.toString()
            params["news_id"] = id.toString()
            params["page_no"] = vm.page.toString()
            // The request is built here, and it is passed with the same params to
            // handleCommentPage, which runs on the IO dispatcher in the view model scope.
            val request = NewsApiHolder.fetchAsFlow { it.fetchCommentList(params) }
            vm.viewModelScope.launch(Dispatchers.IO) {
                vm.handleCommentPage(refresh, id, request, params)
            }
        }
    }

    fun updateCommentCount(
        change: Int,
        refresh: Boolean,
        addOrSub: Boolean,
    ) {
        // With refresh, change becomes the new total. Otherwise change is ignored and addOrSub
        // only picks +1 or -1, so the -1 passed by the add handlers still adds one.
        if (refresh) {
            commentCount = change

        } else {
            if (addOrSub) {
                commentCount++
            } else {
                commentCount--
            }
        }

        val event = CommentListActivityUpdateCommentCountEvent(newsId, commentCount)
        ViewModelStoreHolder.eventViewModel?.postEvent(
            false,
            CommentListActivityUpdateCommentCountEvent::class.java.name,
            event
        )

        // 0 gives the singular label with no number, 1 gives "1 " plus the singular label, and any
        // other value, negatives included, gives CountFormatter's text plus the plural label.
        when (commentCount) {
            0 -> {
                updateTitle(getString(R.string.App_Comment_Commentstotle_Odd))
            }

            1 -> {
                updateTitle(commentCount.toString() + " " + getString(R.string.App_Comment_Commentstotle_Odd))
            }

            else -> {
                updateTitle(CountFormatter.formatCount(commentCount) + " " + getString(R.string.App_Comment_Commentstotle))
            }
        }

        // The values are copied into locals so the IO coroutine stores the count as it was at this
        // call.
        val vm = viewModel
        val objType = newsObjType
        val id = newsId
        val count = commentCount
        vm.viewModelScope.launch(Dispatchers.IO) {
            vm.refreshCommentCount(objType, id, count)
        }
    }

    private suspend fun loadPageSuspend(pair: Triple<Boolean, MutableList<CommentModel>, Int>) {
        // The Boolean decides the end-of-list hint, and the Int picks between a full reset and an
        // async replace.
        val (second, models, third) = pair
        if (models.isNotEmpty() && second.not()) {
            // The hint is appended to the list object the view model handed over, so that list
            // changes too, and it is never added to an empty page.
            models.add(CommentModel.CommentNoMoreHint(getString(R.string.App_Comment_No_More)))
        }
        if (third == 1) {
            adapter.setComments(models)
        } else {
            adapter.replaceAsync(models)
        }
        binding?.swipeRefresh?.isRefreshing = false

        updateEmptyView()
    }

    /**
     * A new top-level comment goes to index 0. If it is then the only row, a no-more hint is added
     * so the footer still shows.
     */
    fun addCommentSuspend(event: AddCommentEvent) {
        updateCommentCount(-1, false, true)

        adapter.items.add(0, CommentModel.CommentMain(event.commentInfo))
        if (adapter.items.size == 1) {
            adapter.items.add(CommentModel.CommentNoMoreHint(getString(R.string.App_Comment_No_More)))
        }
        adapter.notifyDataSetChanged()
        updateEmptyView()

        // The view model is told about the new comment after the row is already shown.
        lifecycleScope.launch {
            viewModel.onCommentAdded(newsId)
        }

        // A notice dialog with arg_type 1 follows a new comment; replies use 3.
        NoticePermissionTipDialogFragment().apply {
            arguments = Bundle().also {
                it.putInt("arg_type", 1)
            }
            showDialog(this@CommentListFragment.childFragmentManager)
        }

        showRateDialogIfNeeded()
    }

    /**
     * Adds one to the count even when the parent row is not loaded, in which case no row is
     * inserted but both dialogs still show.
     */
    suspend fun addReplySuspend(event: AddReplyEvent) {
        updateCommentCount(-1, false, true)

        var insertIndex = -1
        withContext(Dispatchers.Main) {
            // The parent is searched on Main. Example: parent at index 3 puts the reply at index
            // 4, directly under the parent and above its earlier replies.
            for (i in adapter.items.indices) {
                val item = adapter.items[i]
                if (item is CommentModel.CommentMain && item.comment.id == event.parentId) {
                    insertIndex = i + 1
                    break
                }
            }
        }
        if (insertIndex != -1) {
            adapter.items.add(insertIndex, CommentModel.CommentSecondary(event.replyInfo))
            adapter.notifyDataSetChanged()
        }

        NoticePermissionTipDialogFragment().apply {
            arguments = Bundle().also {
                it.putInt("arg_type", 3)
            }
            showDialog(this@CommentListFragment.childFragmentManager)
        }

        showRateDialogIfNeeded()
    }

    /**
     * Drops every comment and reply row written by the blocked user and keeps all other rows, the
     * hint included. The comment count is not changed.
     */
    suspend fun blockUserSuspend(event: BlockUserEvent) {
        val newList = ArrayList<CommentModel>()
        withContext(Dispatchers.IO) {
            // The filter runs on the IO dispatcher into a new list, and the adapter gets that list
            // only after the coroutine is back on its caller's dispatcher.
            adapter.items.filterTo(newList) {
                !(it is CommentModel.CommentMain && it.comment.userId == event.userId)
                        && !(it is CommentModel.CommentSecondary && it.comment.userId == event.userId)
            }
        }
        adapter.setComments(newList)

        updateEmptyView()
    }

    /**
     * Also runs after every page and local edit. When the arguments asked for the keyboard, it
     * opens the reply input once, posted to the root view so it runs after the current main-thread
     * work.
     */
    private fun updateEmptyView() {
        if (showSoftKeyboard && softKeyboardHandled.not()) {
            softKeyboardHandled = true
            binding?.root?.post {
                commentMenu?.showReplyInput(newsObjType, newsId)
            }
        }

        if (adapter.items.size == 0) {
            // The empty view is built and attached only once. clBottom is then brought to the
            // front so the bottom bar stays above it.
            if (emptyView == null) {
                emptyView =
                    EmptyView(requireContext()).apply {
                        showEmptyMessage(
                            R.string.App_commet_notexist,
                            R.drawable.no_noticie,
                            R.color.i1
                        )
                    }
                emptyView?.attachTo(binding?.root)
                binding?.clBottom?.bringToFront()
            }
            emptyView?.visibility = View.VISIBLE
            binding?.list?.visibility = View.GONE
            // An empty thread opens the reply input even when the arguments did not ask for it,
            // unless it was already opened once.
            if (softKeyboardHandled.not()) {
                softKeyboardHandled = true
                binding?.root?.post {
                    commentMenu?.showReplyInput(newsObjType, newsId)
                }
            }
        } else {
            emptyView?.visibility = View.GONE
            binding?.list?.visibility = View.VISIBLE
        }
    }

    private fun showRateDialogIfNeeded() {
        // Nothing happens offline. Online, the comment-action flag is stored before any check, so
        // the first branch below depends only on the stored comment-review flag.
        if (NetworkUtils.isNetworkAvailable(requireActivity().applicationContext)) {
            CacheStore.putBoolean("grade_review_from_comment_action", true)
            if (CacheStore.getBoolean("grade_done", false)) return

            // At most once per day after the dialog was dismissed
            if (TimeUtils.formatDate(CacheStore.getLong("grade_review_dismiss_time", 0L)) ==
                TimeUtils.formatDate(System.currentTimeMillis())
            ) return

            CacheStore.getBoolean("grade_review_from_comment_action", true)
            CacheStore.getBoolean("grade_review_comment_done", false)

            if (CacheStore.getBoolean("grade_review_from_comment_action", true) &&
                CacheStore.getBoolean("grade_review_comment_done", false)
            ) {
                if (rateDialog == null) {
                    rateDialog = RateDialogFragment()
                    rateDialog?.showDialog(childFragmentManager)
                }
            } else if (CacheStore.containsKey("grade_view") || !CacheStore.containsKey("show_guide_review")) {
                rateDialog = null
            } else {
                if (rateDialog == null) {
                    rateDialog = RateDialogFragment()

                    rateDialog?.showDialog(childFragmentManager)
                }
            }
        }
    }

    override fun onDestroy() {
        // Cleared so the dialog object is not held past the fragment's life.
        rateDialog = null
        super.onDestroy()
    }

    /** A comment's like changed elsewhere: the row showing it (a comment or a reply) takes the new count and state. */
    class CommentLikeCoroutine(
        private val event: CommentLikeChangeEvent,
        private val fragment: CommentListFragment,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Stops at the first row of either kind with the same id. A row whose like count already
         * matches is left as it is, isLike included.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            with(fragment) {
                for (i in adapter.items.indices) {
                    val item = adapter.items[i]
                    if (item is CommentModel.CommentMain) {
                        if (event.comment.id == item.comment.id) {
                            if (item.comment.likeCount != event.comment.likeCount) {
                                item.comment.likeCount = event.comment.likeCount
                                item.comment.isLike = event.comment.isLike
                                adapter.notifyItemChanged(i)
                            }
                            break
                        }
                    } else if (item is CommentModel.CommentSecondary) {
                        if (event.comment.id == item.comment.id) {
                            if (item.comment.likeCount != event.comment.likeCount) {
                                item.comment.likeCount = event.comment.likeCount
                                item.comment.isLike = event.comment.isLike
                                adapter.notifyItemChanged(i)
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    /** A loaded page handed over as an ActionResult whose value is the page (see [loadPageSuspend]). */
    class LoadPageSuspend(
        private val result: ActionResult,
        private val fragment: CommentListFragment,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    ) : suspend (CoroutineScope) -> Unit {
        @Suppress("UNCHECKED_CAST")
        override suspend fun invoke(scope: CoroutineScope) {
            // The cast checks only that the value is a Triple, not its element types. Any other
            // value returns without touching the list.
            val page = result.value as? Triple<Boolean, MutableList<CommentModel>, Int> ?: return
            fragment.loadPageSuspend(page)
        }
    }

    companion object {
        /**
         * Request key shared by the comment menu dialogs and the listener in initListener.
         */
        private const val FRAGMENT_REQUEST_KEY_COMMENT_MENU = "comment_menu_dialog"
    }
}
