/*
 * Supplies a reply comment's like state and like count to the CommentView base, and turns a like
 * toggle into a ReplyLikeTask that runs in the app-wide coroutine scope.
 */
package com.telrenia.android.localnews.widget

import kotlinx.coroutines.Dispatchers
import app.dimen.CoroutineErrorHandler
import android.content.Context
import android.util.AttributeSet
import coroutines.CoroutineLauncher
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import app.user.NewsApiHolder
import comments.ReplyLikeTask
import app.dimen.AppDispatchers
import app.font.CommentView

class ReplyLikeView(context: Context, attrs: AttributeSet?) : CommentView(context, attrs, 0) {
    var replyId: Int = 0
    var comment: ReplyComment? = null
    /**
     * A null comment reads as not liked, with a count of 0.
     */
    override fun isLiked(): Boolean {
        return comment?.isLike ?: false
    }

    override fun getLikeNum(): Int {
        return comment?.likeCount ?: 0
    }

    /**
     * A toggle is ignored until comment is set; otherwise the task gets replyId, the comment and
     * the opposite of its current isLike, so isLike true sends like = false.
     */
    override fun onLikeChanged() {
        comment?.let {
            NewsApiHolder.apiService
            val like = !it.isLike
            val background = Dispatchers.IO
            CoroutineLauncher.launch(
                AppDispatchers.appScope,
                null,
                null,
                ReplyLikeTask(replyId, it, null, like),
                3
            )
        }
    }
}
