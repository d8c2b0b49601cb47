package comments

import app.event.ViewModelStoreHolder
import app.user.NewsApiHolder
import com.telrenia.android.localnews.core.eventbus.UpLoadReplyLikeSuccess
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Sends the like ([like] true) or its undo of [reply]; when the server takes it, the reply holds the
 * server's like state and count and UpLoadReplyLikeSuccess is posted. A failure changes nothing.
 */
class ReplyLikeTask(
    private val position: Int,
    private val reply: ReplyComment,
    continuation: Continuation<*>?,
    private val like: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val params = hashMapOf(
            "news_id" to reply.newsId.toString(),
            "comment_id" to reply.commentId.toString(),
            "reply_id" to reply.id.toString(),
            "cancel" to if (like) "0" else "1",
        )
        val (response, error) = NewsApiHolder.collectAll { likeReply(params) }
        val data = response?.data
        if (error != null || data == null) return
        reply.isLike = data.isLike
        reply.likeCount = data.likeCount
        withContext(Dispatchers.Main) {
            ViewModelStoreHolder.eventViewModel?.postEvent(
                false, UpLoadReplyLikeSuccess::class.java.name, UpLoadReplyLikeSuccess()
            )
        }
    }
}
