package comments

import app.event.ViewModelStoreHolder
import app.user.NewsApiHolder
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.core.eventbus.UpLoadCommentLikeSuccess
import com.telrenia.android.localnews.network.rsp.comment.Comment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the like ([like] true) or its undo of [comment]; when the server takes it, the lists showing
 * the comment hear of its new like state and count (CommentLikeChangeEvent, with a copy holding the
 * server's values) and UpLoadCommentLikeSuccess is posted. A failure changes nothing.
 */
class CommentLikeTask(private val comment: Comment, private val like: Boolean) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val params = hashMapOf(
            "news_id" to comment.newsId.toString(),
            "comment_id" to comment.id.toString(),
            "cancel" to if (like) "0" else "1",
        )
        val (response, error) = NewsApiHolder.collectAll { likeComment(params) }
        val data = response?.data
        if (error != null || data == null) return
        val changed = comment.copy(isLike = data.isLike, likeCount = data.likeCount)
        withContext(Dispatchers.Main) {
            val events = ViewModelStoreHolder.eventViewModel ?: return@withContext
            events.postEvent(false, CommentLikeChangeEvent::class.java.name, CommentLikeChangeEvent(changed.newsId, changed))
            events.postEvent(false, UpLoadCommentLikeSuccess::class.java.name, UpLoadCommentLikeSuccess())
        }
    }
}
