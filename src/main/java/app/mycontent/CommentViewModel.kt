package app.mycontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.CoroutineErrorHandler
import app.repository.NewsRepository
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.UserContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The user's comments (my content), page by page: each page goes to [contentList] (all so far to [comments]), whether more
 * follow to [loadFinished], a failure to [loadError]. It also opens the items commented on
 * ([newsResult], [loadingState]).
 */
class CommentViewModel : ViewModel() {

    val repository: NewsRepository = NewsRepository

    val contentList = MutableLiveData<List<UserContent>>()

    /** The comments of all pages loaded so far (page 1 starts them anew): the whole list the comment page shows. */
    val comments = MutableLiveData<List<UserContent>>()
    private val loaded = ArrayList<UserContent>()
    val loadFinished = MutableLiveData<Boolean>()
    val loadError = MutableLiveData<Throwable>()
    val loadingState = MutableLiveData<Boolean>()

    /** A failed opening of an item: the server's error code (null message), or null for other failures. */
    val errorState = MutableLiveData<Pair<Int, String?>?>()

    /** The item a comment belongs to, once found (0 and the item; null when there is none). */
    val newsResult = MutableLiveData<Pair<Int, News?>?>()

    /** Page [page] of the comments of [userId] (0: the user's own). */
    suspend fun loadUserContents(userId: Long, page: Int) {
        val params = HashMap<String, Any>()
        if (userId > 0) params["user_id"] = userId
        params["page_no"] = page.toString()
        val (response, error) = NewsApiHolder.collectAll { fetchUserCommentList(params) }
        val data = response?.data
        if (error != null || data == null) {
            loadError.postValue(error ?: IllegalStateException("no data"))
            return
        }
        if (page == 1) loaded.clear()
        loaded.addAll(data.list.orEmpty())
        comments.postValue(ArrayList(loaded))
        contentList.postValue(data.list.orEmpty())
        loadFinished.postValue(data.hasNext())
    }

    /** Finds the item [newsId] a comment belongs to and posts it to [newsResult]. */
    fun handleUserContent(objType: Int, newsId: Long) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            if (objType == ObjTypeEnum.Discuss.type) {
                ElectionFullContentFetcher2(this@CommentViewModel, newsId).run()
            } else {
                newsResult.postValue(0 to repository.getNewsById(newsId))
            }
        }
    }

    /** Likes (or unlikes) the item [newsId] a comment belongs to. */
    fun toggleLike(objType: Int, newsId: Long) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            NewsApiHolder.collectAll { likeNews(hashMapOf("obj_type" to objType, "news_id" to newsId)) }
        }
    }
}
