package com.telrenia.android.localnews.ui.comment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.dimen.AppDispatchers
import app.dimen.BlockUserHelper
import app.dimen.ViewUtils
import app.res2.StringRes
import app.user.UserCenter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.dialog.CommentMenuDialog
import com.telrenia.android.localnews.ui.dialog.DelCommentDialog
import com.telrenia.android.localnews.ui.dialog.ReportCommentDialog
import comments.CommentLikeTask
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * What a comment screen ([activity], the comment list or the replies page) does with a comment:
 * opens the input screen for a comment or a reply, likes the comment, and shows its menu and acts
 * on the menu's choice.
 */
class CommentListPresenter(private val activity: FragmentActivity, type: Type) {

    /** The lists a presenter serves: comments with their replies. */
    enum class Type { REPLIES }

    private var menuNews: News? = null
    private var menuComment: Comment? = null
    private var menuReply: ReplyComment? = null

    /**
     * Opens the input screen after [delay] ms: a new comment on the news item, or (commentId 0 or
     * more) a reply to that comment, or to its reply [referId], whose author [userName] is named in
     * the hint. [content] and [userId] are the text and the author answered.
     */
    fun showReplyInput(
        objType: Int,
        newsId: Long,
        commentId: Long = -1L,
        content: String? = null,
        userName: String? = null,
        userId: Long = 0L,
        referId: Long = 0L,
        delay: Long = 0L,
    ) {
        activity.lifecycleScope.launch {
            if (delay > 0L) delay(delay)
            NewsCommentActivity.start(activity, objType, newsId, commentId, referId, userName ?: "")
        }
    }

    /** Turns the like of [comment] on or off at once and sends it. */
    fun like(comment: Comment) {
        comment.isLike = !comment.isLike
        comment.likeCount = (comment.likeCount + if (comment.isLike) 1 else -1).coerceAtLeast(0)
        AppDispatchers.appScope.launch { CommentLikeTask(comment, comment.isLike).invoke(this) }
    }

    /**
     * The menu of [comment]: the delete dialog for the user's own comment, else the comment menu,
     * shown on [fragmentManager], where the screen listens for the menu's choice.
     */
    fun showMenuDialog(news: News?, comment: Comment?, fragmentManager: FragmentManager = activity.supportFragmentManager) {
        comment ?: return
        menuNews = news
        menuComment = comment
        menuReply = null
        if (news != null && comment.userId == UserCenter.getUser()?.id) {
            DelCommentDialog(news.objType, news, comment.id, 0L, comment.content).showDialog(activity.supportFragmentManager)
        } else {
            showMenu(comment.userId, comment.userName, false, fragmentManager)
        }
    }

    /** The menu of [reply], as [showMenuDialog] for a comment. */
    fun showMenuDialog(news: News?, reply: ReplyComment, fragmentManager: FragmentManager = activity.supportFragmentManager) {
        menuNews = news
        menuReply = reply
        if (news != null && reply.isSelf == 1) {
            DelCommentDialog(news.objType, news, reply.commentId, reply.id, reply.content).showDialog(activity.supportFragmentManager)
        } else {
            showMenu(reply.userId, reply.userName, true, fragmentManager)
        }
    }

    private fun showMenu(userId: Long, userName: String, fromComment: Boolean, fragmentManager: FragmentManager) {
        CommentMenuDialog().apply {
            arguments = Bundle().apply {
                putLong("user_id", userId)
                putString("user_name", userName)
                putBoolean(CommentMenuDialog.ARG_FROM_COMMENT, fromComment)
            }
        }.showDialog(fragmentManager)
    }

    /**
     * The menu's choice (CommentMenuDialog's result) for the comment or, with from_comment, the reply
     * it was opened for: copy the text, block or report its author, or report the comment.
     */
    fun onMenuResult(result: Bundle) {
        val action = result.getString(CommentMenuDialog.ARG_ACTION) ?: return
        val reply = if (result.getBoolean(CommentMenuDialog.ARG_FROM_COMMENT, false)) menuReply else null
        val comment = menuComment
        val userId = reply?.userId ?: comment?.userId ?: return
        val newsId = reply?.newsId ?: comment?.newsId ?: return
        when (action) {
            "copy" -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("comment", reply?.content ?: comment?.content))
                ViewUtils.showToast(StringRes.App_Copyed)
            }
            "block" -> activity.lifecycleScope.launch {
                if (BlockUserHelper.isUserBlocked(userId)) BlockUserHelper.unblockUserRemote(userId)
                else BlockUserHelper.blockUserRemote(userId)
            }
            "report" -> BlockUserHelper.showReportUserDialog(userId, activity.supportFragmentManager, activity.lifecycleScope, "ReplyList")
            "report_comment" -> ReportCommentDialog().apply {
                arguments = Bundle().apply {
                    putInt("obj_type", menuNews?.objType ?: 0)
                    putLong("news_id", newsId)
                    putLong("comment_id", reply?.commentId ?: comment?.id ?: 0L)
                    putLong("reply_id", reply?.id ?: 0L)
                }
            }.showDialog(activity.supportFragmentManager)
        }
    }
}
