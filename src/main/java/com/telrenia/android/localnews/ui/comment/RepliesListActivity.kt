/*
 * Shows one comment and its replies in a dialog-style activity, paging the replies through a view
 * model and keeping the list in step with app-wide events. initView reads the ids from the intent
 * and sets up the list, then initData registers the view-model observer, the event callbacks and
 * the click handlers, and starts the first load. loadReplies starts at most one loading job at a
 * time. Results come back through filterType, where page 1 rebuilds the list with the main comment
 * on top and later pages are merged without duplicates. The observer, the event callbacks and the
 * two nested coroutine classes all read and change pageNo, mainComment and the adapter's items.
 */
package com.telrenia.android.localnews.ui.comment

import app.user.UserCenter
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.core.eventbus.OpenMainVideoEvent
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.main.listeners.ColorRes
import app.newsdetail.NewsNavigator
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.dimen.CountFormatter
import app.dimen.click
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import app.ui.base.BaseDialogActivity
import app.feed.BackTopScrollListener
import app.comment.activity.ReplyFilterState
import recycler.CommentItemDecoration
import app.feed.CommentAdapter
import app.lambdas.DispatchFunction0
import app.trend.FeedItemClickAction
import app.binding.ExpandableTextBinding
import app.binding.RepliesBinding
import app.font.EmptyView
import app.comment.ui.ReplyViewHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RepliesListActivity : BaseDialogActivity<RepliesBinding>() {
    companion object Launcher {
        /**
         * Builds the launch intent with keys that must match those read in initView and the lazy
         * fields. FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context, which Android
         * needs to start an activity outside an existing task. The sort type, reply position and
         * reply id extras are not set here, so they fall back to 0, 0 and -1 unless the caller
         * adds them.
         */
        fun createIntent(
            context: Context,
            objType: Int,
            newsId: Long,
            commentId: Long,
            from: Int
        ): Intent {
            return Intent(context, RepliesListActivity::class.java).apply {
                val contextNotActivity = context !is Activity
                if (contextNotActivity)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("extra_key_news_id", newsId)
                putExtra("extra_key_news_obj_type", objType)
                putExtra("extra_key_comment_id", commentId)
                putExtra("extra_key_from", from)
            }
        }
    }

    /**
     * Created in initView, so it is null before then and every use goes through ?.
     */
    var replyHelper: CommentListPresenter? = null
    /**
     * A value of 0 selects paged loading in loadReplies; any other value loads around a target
     * reply. A value of 1 also changes what onBackPressed does.
     */
    private val sourceType by lazy {
        intent.getIntExtra("extra_key_from", 0)
    }
    private val viewModel by viewModels<ReplyFilterState>()
    /**
     * Only 1 turns into isHot = true for the paged request; every other value requests the default
     * order.
     */
    private val sortType by lazy {
        intent.getIntExtra("extra_key_sort_type", 0)
    }
    private val replyPosition by lazy { intent.getIntExtra("extra_key_reply_position", 0) }
    private val replyId by lazy {
        intent.getLongExtra("extra_key_reply_id", -1L)
    }

    /**
     * Reset on every refresh so that it starts again from the first page's items.
     */
    private val decoration by lazy { CommentItemDecoration(this, isReverseDraw = false) }
    private val repliesAdapterLazy = lazy {
        // Rows are created on first access through repliesAdapter, and each click goes to
        // FeedItemClickAction built with this activity and 2.
        CommentAdapter(0) { view, item, event -> FeedItemClickAction(this, 2).invoke(view, item, event) }
    }
    val repliesAdapter: CommentAdapter
        get() = repliesAdapterLazy.value
    private var emptyView: EmptyView? = null

    // A reply id of 0 targets the main comment itself
    private val needScrollToReply by lazy { replyId != -1L }
    /**
     * Set before the target action runs, so the jump to the target happens only once even though
     * the observer fires again for each page and each refresh.
     */
    private var scrollToReplyHandled = false

    var newsId: Long = -1L
    var news: News? = null
    var commentId: Long = -1L
    var selectedReply: ReplyComment? = null
    var mainComment: Comment? = null
    /**
     * The page to request next. It is reset to 1 on refresh and replaced by the response's
     * nextPageNo after each result.
     */
    private var pageNo: Int = 1
    var hasMore = true
    var newsObjType: Int = 0

    /**
     * The count is hidden when it is zero. For example, likeCount 0 gives GONE, while 5 shows the
     * text CountFormatter makes for 5.
     */
    fun updateLikeView(comment: Comment) {
        if (comment.isLike) {
            binding.icLike.setImageResource(DrawableIds.ic_fabulous_selector)
        } else {
            binding.icLike.setImageResource(DrawableIds.ic_fabulous_normal)
        }
        binding.tvLike.text = CountFormatter.formatCount(comment.likeCount)
        binding.tvLike.visibility = if (comment.likeCount == 0) View.GONE else View.VISIBLE
    }

    /**
     * news is loaded asynchronously in initView, so this returns an empty string until it arrives,
     * and also for an object type outside the four listed.
     */
    fun getCommentTag(): String {
        return when (news?.objType) {
            ObjTypeEnum.Post.type -> "Post_Comment"
            ObjTypeEnum.Discuss.type -> "Election_Comment"
            ObjTypeEnum.New.type -> "News_Comment"
            ObjTypeEnum.Video.type -> "Video_Comment"
            else -> ""
        }
    }

    /**
     * Returns nothing: results arrive later through viewModel.filterType. The values are copied
     * into locals before launch, so the coroutine uses the state as it was at call time. When the
     * previous job is still active, the request is dropped, but a refresh has still reset pageNo
     * to 1 and shown the spinner.
     */
    fun loadReplies(refresh: Boolean) {
        if (refresh) {
            binding.swipeRefresh.isRefreshing = true
            decoration.reset()
            pageNo = 1
        }

        val vm = viewModel
        // Source 0 pages through replies with the current pageNo. Any other source asks for the
        // slice around replyId and replyPosition, and the page number is not passed.
        if (sourceType == 0) {
            val objType = newsObjType
            val targetNewsId = newsId
            val targetCommentId = commentId
            val page = pageNo
            val isHot = sortType == 1
            val job = vm.job
            if (job == null || !job.isActive) {
                vm.job = vm.viewModelScope.launch(Dispatchers.IO) {
                    vm.loadReplies(page, objType, targetNewsId, targetCommentId, isHot)
                }
            }
        } else {
            val objType = newsObjType
            val targetNewsId = newsId
            val targetCommentId = commentId
            val targetReplyId = replyId
            val position = replyPosition
            val job = vm.job
            if (job == null || !job.isActive) {
                vm.job = vm.viewModelScope.launch(Dispatchers.IO) {
                    vm.loadTargetReplies(targetNewsId, targetCommentId, objType, targetReplyId, position)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Source 1 moves on to the content itself instead of returning to a caller, then finishes.
        if (sourceType == 1) {
            if (newsObjType == ObjTypeEnum.Video.type) {
                // The video event is posted only after news has loaded; otherwise back only
                // finishes the page.
                if (news != null) {
                    ensureMainActivityLaunched()
                    val event = OpenMainVideoEvent(newsId)
                    ViewModelStoreHolder.eventViewModel
                        ?.postEvent(true, OpenMainVideoEvent::class.java.name, event)
                }
            } else {
                // Opens the article detail for this id and object type, passing type 4 to the
                // navigator.
                NewsNavigator.start(this, NewsNavigator.Builder().also {
                    it.newsId = newsId
                    it.objType = newsObjType
                    it.type = 4
                })
            }
            finish()
        } else {
            // The caller receives the comment id and whether the empty view was showing. An
            // emptyView that was never created counts as not empty.
            Intent().apply {
                val isEmpty = emptyView?.visibility == View.VISIBLE
                putExtra("result_key_is_empty", isEmpty)
                putExtra("result_key_comment_id", commentId)
            }.also {
                setResult(RESULT_OK, it)
            }
            super.onBackPressed()
        }
    }

    /**
     * Each required view is looked up in turn. id is updated before each lookup, so when a cast
     * result is null, return@missing leaves the run block and the exception below names that id.
     * cl_bottom, ic_share, icon_edit and tv_share are checked for presence but not kept in the
     * binding.
     */
    override fun createBinding(container: ViewGroup?): RepliesBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_replies_list, container, false)
        var id = ViewIds.action_like
        run missing@{
            val actionLike = com.google.gson.internal.g_2.e(id, view) as LinearLayout? ?: return@missing
            id = ViewIds.action_line
            val actionLine = com.google.gson.internal.g_2.e(id, view) as View? ?: return@missing
            id = ViewIds.action_menu
            val actionMenu = com.google.gson.internal.g_2.e(id, view) as LinearLayout? ?: return@missing
            id = ViewIds.action_write
            val actionWrite = com.google.gson.internal.g_2.e(id, view) as ConstraintLayout? ?: return@missing
            id = ViewIds.anim_like
            val animLike = com.google.gson.internal.g_2.e(id, view) as LottieAnimationView? ?: return@missing
            id = ViewIds.cl_bottom
            com.google.gson.internal.g_2.e(id, view) as ConstraintLayout? ?: return@missing
            id = ViewIds.fly_top
            val flyTop = com.google.gson.internal.g_2.e(id, view) as FrameLayout? ?: return@missing
            id = ViewIds.ic_like
            val icLike = com.google.gson.internal.g_2.e(id, view) as AppCompatImageView? ?: return@missing
            id = ViewIds.ic_share
            com.google.gson.internal.g_2.e(id, view) as AppCompatImageView? ?: return@missing
            id = ViewIds.icon_edit
            com.google.gson.internal.g_2.e(id, view) as AppCompatImageView? ?: return@missing
            id = ViewIds.iv_fold
            val ivFold = com.google.gson.internal.g_2.e(id, view) as AppCompatImageView? ?: return@missing
            id = ViewIds.layout_top
            val layoutTopView = com.google.gson.internal.g_2.e(id, view) as View? ?: return@missing
            // The top area is an included layout, wrapped with its own binding.
            val layoutTop = ExpandableTextBinding.bind(layoutTopView)
            id = ViewIds.list
            val list = com.google.gson.internal.g_2.e(id, view) as RecyclerView? ?: return@missing
            id = ViewIds.swipe_refresh
            val swipeRefresh = com.google.gson.internal.g_2.e(id, view) as SwipeRefreshLayout? ?: return@missing
            id = ViewIds.tv_like
            val tvLike = com.google.gson.internal.g_2.e(id, view) as TextView? ?: return@missing
            id = ViewIds.tv_share
            com.google.gson.internal.g_2.e(id, view) as TextView? ?: return@missing
            // This return leaves createBinding itself, so the code after the run block runs only
            // when a view is missing.
            return RepliesBinding(
                view as ConstraintLayout,
                actionLike,
                actionLine,
                actionMenu,
                actionWrite,
                animLike,
                flyTop,
                icLike,
                ivFold,
                layoutTop,
                list,
                swipeRefresh,
                tvLike
            )
        }
        // Reached only through return@missing, with id still holding the view that failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        with(intent) {
            newsId = getLongExtra("extra_key_news_id", -1L)
            commentId = getLongExtra("extra_key_comment_id", -1L)
            newsObjType = getIntExtra("extra_key_news_obj_type", 0)
        }
        // Both ids are required. finish alone would not stop the rest of initView, so the method
        // returns here.
        if (newsId == -1L || commentId == -1L) {
            finish()
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // Assigned from the IO thread, so news can still be null when back is pressed or the
            // menu is opened early.
            news = viewModel.getNews(newsId)
        }
        setToolbarTitle(getString(StringRes.App_Comment_Reply))

        replyHelper = CommentListPresenter(this, CommentListPresenter.Type.REPLIES)
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        val b = binding
        b.swipeRefresh.run {
            setColorSchemeColors(ContextCompat.getColor(this@RepliesListActivity, ColorRes.c5))
            // The spinner shows at once, and the first filterType result turns it off.
            isRefreshing = true
        }
        b.list.run {
            // With no item animator, the notifyDataSetChanged calls below redraw rows without
            // change animations.
            itemAnimator = null
            addItemDecoration(decoration)
            addOnScrollListener(BackTopScrollListener("RepliesListActivity", DispatchFunction0(this@RepliesListActivity, 14), null))
            adapter = repliesAdapter
        }

        // Toggles only the comment text; the rest of the top area stays visible.
        b.ivFold.click {
            val content = b.layoutTop.tvContent
            content.visibility = if (content.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    override fun initData() {
        // Results of the comment menu dialog, keyed "comment_menu_dialog", go back to the
        // presenter.
        supportFragmentManager.setFragmentResultListener("comment_menu_dialog", this) { _, result ->
            replyHelper?.onMenuResult(result)
        }
        viewModel.filterType.observe(this) { replyList: ReplyList? ->
            lifecycleScope.launch {
                // The spinner stops even when the result is null, and the empty-state check below
                // still runs.
                binding.swipeRefresh.isRefreshing = false
                if (replyList != null) {
                    val models = withContext(Dispatchers.IO) {
                        replyList.list.map { CommentModel.CommentSecondary(it) }
                    }.toMutableList<CommentModel>()
                    // For example, with pageNo 1 and nextPageNo 2, hasMore is true. When the
                    // response repeats the current page, such as pageNo 3 and nextPageNo 3,
                    // hasMore is false and the no-more hint is appended after the replies.
                    hasMore = pageNo != replyList.nextPageNo
                    if (!hasMore) {
                        val hint = getString(StringRes.App_Comment_No_More)
                        models.add(CommentModel.CommentNoMoreHint(hint))
                    }
                    // Page 1 replaces the whole list. The main comment is inserted at index 0,
                    // ahead of the replies and any hint.
                    if (pageNo == 1) {
                        val comment = replyList.comment
                        models.add(0, CommentModel.CommentMain(comment))
                        binding.tvLike.text = comment.likeCount.toString()
                        if (comment.isLike) {
                            binding.icLike.setImageResource(DrawableIds.ic_fabulous_selector)
                        } else {
                            binding.icLike.setImageResource(DrawableIds.ic_fabulous_normal)
                        }
                        val avatarBackground = CountFormatter.getAvatarBgRes(comment.userId)
                        val top = binding.layoutTop
                        val avatar = top.ivAvatar
                        avatar.setBackgroundResource(avatarBackground)
                        top.avatarBorder.setBackgroundResource(ColorRes.c1_1)
                        if (comment.hasAvatar()) {
                            Glide.with(avatar).load(comment.avatar).into(avatar)
                        } else {
                            // Without an avatar image, the name-based initial is shown, or "U"
                            // when there is no user name.
                            if (comment.hasUserName()) {
                                top.tvAvatarName.text = comment.nameAsAvatar
                            } else {
                                top.tvAvatarName.text = "U"
                            }
                        }
                        top.tvName.text = comment.userName
                        val user = UserCenter.getUser()
                        // "Me" shows only when a user is signed in and wrote the main comment.
                        top.tvMe.visibility =
                            if (user != null && comment.userId == user.id) View.VISIBLE else View.GONE
                        val context = binding.root.context
                        top.tvTime.text = CountFormatter.formatTime(context, comment.createTime)
                        top.tvContent.text = comment.content
                        updateLikeView(comment)
                        mainComment = comment
                        repliesAdapter.setComments(models)
                    } else {
                        val adapter = repliesAdapter
                        // The key is the model's class name plus its comment id. distinctBy keeps
                        // the first occurrence, so rows already shown win over rows from the new
                        // page. Models that are neither main nor reply share the key class name +
                        // "", so only the first no-more hint survives.
                        val merged = (adapter.items + models).distinctBy { model ->
                            val key: Any = when (model) {
                                is CommentModel.CommentMain -> model.comment.id
                                is CommentModel.CommentSecondary -> model.comment.id
                                else -> ""
                            }
                            model.javaClass.name + key
                        }
                        adapter.items.clear()
                        adapter.items.addAll(merged)
                        adapter.notifyDataSetChanged()
                    }
                    // Runs for both paths, so the next loadReplies asks for the page the server
                    // named.
                    pageNo = replyList.nextPageNo
                }
                if (repliesAdapter.items.size == 0) {
                    // The empty view is created and attached to the root only once, then just
                    // shown or hidden.
                    if (emptyView == null) {
                        emptyView = EmptyView(this@RepliesListActivity).apply {
                            setTipTxt(StringRes.App_commet_notexist)
                        }
                        emptyView?.attachTo(binding.root)
                    }
                    emptyView?.visibility = View.VISIBLE
                    binding.list.visibility = View.GONE
                } else {
                    emptyView?.visibility = View.GONE
                    binding.list.visibility = View.VISIBLE
                    if (needScrollToReply && !scrollToReplyHandled) {
                        scrollToReplyHandled = true
                        // For the main comment, the reply input opens directly. This depends on
                        // mainComment, which only a page-1 result sets.
                        if (replyId == 0L) {
                            val comment = mainComment
                            if (comment != null) {
                                replyHelper?.showReplyInput(
                                    newsObjType,
                                    newsId,
                                    commentId,
                                    comment.content,
                                    comment.userName,
                                    comment.userId
                                )
                            }
                        } else {
                            val list = binding.list
                            // Waits for the first layout and then 500 ms, so that rows are bound
                            // before they are searched. Only adapter positions 0 until childCount
                            // are checked. If the target reply is not among them, nothing happens,
                            // and the flag above stops any retry.
                            OneShotPreDrawListener.add(list) {
                                // Open the reply dialog of the target reply once it is laid out
                                binding.list.postDelayed({
                                    val childCount = binding.list.childCount
                                    for (i in 0 until childCount) {
                                        val holder = binding.list.findViewHolderForAdapterPosition(i)
                                        if (holder is ReplyViewHolder) {
                                            val reply = holder.comment
                                            if (reply != null && reply.id == replyId) {
                                                // Clicking the row's root runs the same handler a
                                                // user tap would, which opens that reply's dialog.
                                                holder.binding.root.performClick()
                                                return@postDelayed
                                            }
                                        }
                                    }
                                }, 500L)
                            }
                        }
                    }
                }
            }
        }

        // Any new reply triggers a full refresh from page 1. That request is dropped if a load is
        // still running.
        val addReplyCallback: (AddReplyEvent) -> Unit = {
            loadReplies(true)
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            AddReplyEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            addReplyCallback
        )

        // The work is done in HiddenCommentCoroutine, which needs the activity's state.
        val hiddenCallback: (HiddenCommentEvent) -> Unit = { event ->
            lifecycleScope.launch(block = HiddenCommentCoroutine(event, this, null))
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            HiddenCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            hiddenCallback
        )

        // When the blocked user wrote the main comment, the page closes. Otherwise only that
        // user's replies are removed, and the main comment and hint rows stay.
        val blockCallback: (BlockUserEvent) -> Unit = { event ->
            lifecycleScope.launch {
                val comment = mainComment
                if (comment != null && comment.userId == event.userId) {
                    finish()
                } else {
                    val list = repliesAdapter.items.toMutableList()
                    list.removeIf {
                        it is CommentModel.CommentSecondary && it.comment.userId == event.userId
                    }
                    repliesAdapter.setComments(list)
                }
            }
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            blockCallback
        )

        val delCallback: (DelCommentEvent) -> Unit = { event ->
            lifecycleScope.launch {
                if (event.newsId != newsId || event.commentId != commentId) {
                    return@launch
                }
                if (event.replyId == 0L) {
                    finish()
                    return@launch
                }
                val index = withContext(Dispatchers.IO) {
                    repliesAdapter.items.indexOfFirst {
                        it is CommentModel.CommentSecondary && it.comment.id == event.replyId
                    }
                }
                if (index != -1) {
                    val adapter = repliesAdapter
                    adapter.items.removeAt(index)
                    adapter.notifyDataSetChanged()
                }
            }
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            DelCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            delCallback
        )

        // A second registration for the same event, passing RESUMED, rebinds every row.
        val blockResumedCallback: (BlockUserEvent) -> Unit = {
            repliesAdapter.notifyDataSetChanged()
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate,
            false,
            blockResumedCallback
        )

        // The event's like state is copied into mainComment, then the like icon and count are
        // redrawn.
        val likeChangeCallback: (CommentLikeChangeEvent) -> Unit = { event ->
            lifecycleScope.launch(block = CommentLikeCoroutine(event, this, null))
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            CommentLikeChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            likeChangeCallback
        )

        binding.animLike.addAnimatorListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
            }

            // Undoes the like click: the like button is enabled again and the animation view is
            // hidden.
            override fun onAnimationEnd(animation: Animator) {
                binding.run {
                    actionLike.isEnabled = true
                    animLike.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        binding.swipeRefresh.setOnRefreshListener {
            loadReplies(refresh = true)
        }
        // Clicks do nothing until page 1 has set mainComment.
        binding.actionWrite.click {
            val comment = mainComment ?: return@click Unit
            replyHelper?.showReplyInput(
                newsObjType,
                newsId,
                commentId,
                comment.content,
                comment.userName,
                comment.userId
            )
        }
        binding.actionLike.click {
            val comment = mainComment ?: return@click Unit
            binding.run {
                // The button stays disabled until the animation ends, which blocks repeat likes
                // while it plays.
                actionLike.isEnabled = false
                animLike.visibility = View.VISIBLE
                animLike.playAnimation()
            }
            replyHelper?.like(comment)
        }
        binding.actionMenu.click {
            // news and mainComment may still be null here, and are passed as they are.
            replyHelper?.showMenuDialog(news, mainComment)
        }

        // The first load, run after every observer and listener is registered so that no result is
        // missed.
        loadReplies(refresh = true)
    }

    /** A comment or reply was hidden ([event]): a hidden reply leaves the list, a hidden main comment closes the page. */
    class HiddenCommentCoroutine(
        private val event: HiddenCommentEvent,
        private val activity: RepliesListActivity,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Events for another article or comment are ignored. A replyId of 0 means the main comment
         * itself, so the page closes.
         */
        override suspend fun invoke(scope: CoroutineScope) = with(activity) {
                if (event.newsId != newsId || event.commentId != commentId) {
                    return@with
                }
                if (event.replyId == 0L) {
                    finish()
                    return@with
                }
                // The id is recorded in the view model before the row is removed. It is recorded
                // even when the reply is not in the loaded list.
                viewModel.hiddenReplyIds.add(event.replyId)
                val index = withContext(Dispatchers.IO) {
                    repliesAdapter.items.indexOfFirst {
                        it is CommentModel.CommentSecondary && it.comment.id == event.replyId
                    }
                }
                // An index of -1 means the reply is not in the loaded list, and nothing is
                // removed.
                if (index != -1) {
                    val adapter = repliesAdapter
                    adapter.items.removeAt(index)
                    adapter.notifyDataSetChanged()
                }
        }
    }

    /** A like on a comment changed ([event]): the page's main comment takes its state and redraws it. */
    class CommentLikeCoroutine(
        private val event: CommentLikeChangeEvent,
        private val activity: RepliesListActivity,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Nothing is redrawn before page 1 has set mainComment. Once it is set, the view is
            // redrawn even when the event is for another comment, using the current values.
            val comment = activity.mainComment ?: return
            if (comment.id == event.comment.id) {
                comment.likeCount = event.comment.likeCount
                comment.isLike = event.comment.isLike
            }
            activity.updateLikeView(comment)
        }
    }
}
