package app.comment.ui

import android.content.Context
import android.util.AttributeSet
import app.dimen.AppDispatchers
import app.font.CommentView
import com.telrenia.android.localnews.network.rsp.comment.Comment
import comments.CommentLikeTask
import kotlinx.coroutines.launch

/**
 * The like, reply and menu actions of a comment row. A like tap turns the like on or off at once
 * and sends it (CommentLikeTask); until a comment is set the view shows no like.
 */
class CommentLikeView(context: Context, attrs: AttributeSet?) : CommentView(context, attrs, 0) {
    var position: Int = 0
    var comment: Comment? = null

    override fun isLiked(): Boolean = comment?.isLike ?: false

    override fun getLikeNum(): Int = comment?.likeCount ?: 0

    override fun onLikeChanged() {
        val comment = comment ?: return
        comment.isLike = !comment.isLike
        comment.likeCount = (comment.likeCount + if (comment.isLike) 1 else -1).coerceAtLeast(0)
        AppDispatchers.appScope.launch { CommentLikeTask(comment, comment.isLike).invoke(this) }
    }
}
