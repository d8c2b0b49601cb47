package app.comment.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.NewsRepository
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import kotlinx.coroutines.Job

/**
 * The replies page's data: each page of replies to one comment is posted to [filterType] (null
 * when the load failed), without the replies hidden on this screen ([hiddenReplyIds]).
 */
class ReplyFilterState : ViewModel() {

    val filterType = MutableLiveData<ReplyList?>()

    /** The load running, so that a second one is not started meanwhile. */
    var job: Job? = null

    val hiddenReplyIds = HashSet<Long>()

    suspend fun getNews(newsId: Long): News? = NewsRepository.getNewsById(newsId)

    /** Page [page] of the replies to [commentId]; [isHot] asks for the most liked first. */
    suspend fun loadReplies(page: Int, objType: Int, newsId: Long, commentId: Long, isHot: Boolean) {
        val params = hashMapOf(
            "obj_type" to objType.toString(),
            "news_id" to newsId.toString(),
            "comment_id" to commentId.toString(),
            "page_no" to page.toString(),
            "sort_type" to if (isHot) "1" else "0",
        )
        post(NewsApiHolder.collectAll { fetchReplyList(params) }.response?.data)
    }

    /** The page of replies to [commentId] that holds reply [replyId], at [position] in the list. */
    suspend fun loadTargetReplies(newsId: Long, commentId: Long, objType: Int, replyId: Long, position: Int) {
        val params = hashMapOf<String, Any>(
            "obj_type" to objType,
            "news_id" to newsId,
            "comment_id" to commentId,
            "reply_id" to replyId,
            "position" to position,
        )
        post(NewsApiHolder.collectAll { fetchCommentInfo(params) }.response?.data)
    }

    private fun post(replies: ReplyList?) {
        filterType.postValue(replies?.copy(list = replies.list.filter { it.id !in hiddenReplyIds }))
    }
}
