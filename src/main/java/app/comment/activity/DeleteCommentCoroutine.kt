package app.comment.activity

import com.telrenia.android.localnews.ui.comment.CommentListFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A comment (or one of its replies, [replyId] not 0) of the shown news was hidden: the comment
 * list loads again from its first page, which leaves the hidden ones out.
 */
class DeleteCommentCoroutine(
    private val fragment: CommentListFragment,
    @Suppress("UNUSED_PARAMETER") replyId: Long,
    @Suppress("UNUSED_PARAMETER") commentId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) { fragment.loadComments(true) }
    }
}
