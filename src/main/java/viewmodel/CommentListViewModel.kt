package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.NewsRepository
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.comment.Comment
import kotlinx.coroutines.flow.Flow

/**
 * The comments of one news item, page by page. Every page is added to the list held here, and the
 * whole list is posted with the page number (1: the list starts again); comments the user hid on
 * this device are left out.
 */
class CommentListViewModel : ViewModel() {

    /** Whether more pages follow, the list so far, and the page it was posted for. */
    val commentList = MutableLiveData<Triple<Boolean, MutableList<CommentModel>, Int>>()
    val commentCount = MutableLiveData<Int>()

    var isLoading = false
    var hasMore = true
    var page = 1

    private val comments = ArrayList<CommentModel>()
    private var lastParams: HashMap<String, String>? = null

    suspend fun getNews(newsId: Long): News? = NewsRepository.getNewsById(newsId)

    /**
     * Collects one page of [request] (asked with [params]); a failure ends the loading and posts
     * the list as it was, with no more pages.
     */
    suspend fun handleCommentPage(
        refresh: Boolean,
        newsId: Long,
        request: Flow<BaseResponse<PageResponse<Comment>>>,
        params: HashMap<String, String>,
    ) {
        lastParams = params
        val requested = page
        NewsApiHolder.fetchWithRetry(request, onError = {
            isLoading = false
            hasMore = false
            commentList.postValue(Triple(false, ArrayList(comments), requested))
        }) { data ->
            val list = data.list.orEmpty().filter { !isHidden(newsId, it.id) }
            if (refresh) comments.clear()
            for (comment in list) {
                comments.add(CommentModel.CommentMain(comment))
                if (comment.replyCount > 0) comments.add(CommentModel.CommentMoreHint(comment))
            }
            hasMore = data.hasNext()
            isLoading = false
            if (refresh) commentCount.postValue(data.total)
            commentList.postValue(Triple(hasMore, ArrayList(comments), if (refresh) 1 else requested))
        }
    }

    /** A comment of [newsId] was deleted or hidden: the list starts again without it. */
    suspend fun setComment(newsId: Long, commentId: Long) = reload(newsId)

    /** A comment was added on top: the list starts again, so later pages follow on from it. */
    suspend fun onCommentAdded(newsId: Long) = reload(newsId)

    /** The news row keeps the count the list shows. */
    suspend fun refreshCommentCount(objType: Int, newsId: Long, count: Int) {
        val news = NewsRepository.getNewsById(newsId) ?: return
        if (news.objType != objType || news.commentCount == count) return
        news.commentCount = count
        NewsRepository.saveNews(news)
    }

    private suspend fun reload(newsId: Long) {
        val params = HashMap(lastParams ?: return)
        params["page_no"] = "1"
        page = 1
        isLoading = true
        handleCommentPage(true, newsId, NewsApiHolder.fetchAsFlow { it.fetchCommentList(params) }, params)
    }

    private suspend fun isHidden(newsId: Long, commentId: Long): Boolean =
        NewsRepository.database.getFollowNewsDao().findById(newsId, commentId, 0L).any { it.show == 0 }
}
