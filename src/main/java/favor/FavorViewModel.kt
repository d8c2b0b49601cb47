package favor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.CoroutineErrorHandler
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The user's favoured news (videos have their own page), page by page from the server: each load
 * posts everything loaded so far to [newsData]; [reset] starts over. [updateFavorState] takes a news
 * out of the favourites on the server once the list's undo time has passed.
 */
class FavorViewModel : ViewModel() {
    val newsData = MutableLiveData<List<NewsModel>?>()

    private var token: String = ""
    private var nextPage = 1
    private val loaded = ArrayList<NewsModel>()

    fun reset() {
        synchronized(loaded) {
            token = ""
            nextPage = 1
            loaded.clear()
        }
    }

    /** Loads the next page; the list pages on from the last answer's token ([page] is not used). */
    @Suppress("UNUSED_PARAMETER")
    fun loadNews(page: Int) {
        val request = synchronized(loaded) {
            if (nextPage == 0) {
                newsData.postValue(ArrayList(loaded))
                return
            }
            hashMapOf<String, Any>("pageNo" to nextPage, "token" to token)
        }
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { it.fetchCollectionList(request) },
                onError = { newsData.postValue(synchronized(loaded) { ArrayList(loaded) }) },
            ) { result ->
                synchronized(loaded) {
                    token = result.token
                    nextPage = result.nextPage
                    result.list.orEmpty().filter { !it.isVideoNews }.forEach { loaded.add(NewsModel.CommonSmallItem(it)) }
                    newsData.postValue(ArrayList(loaded))
                }
            }
        }
    }

    /** Takes [news] out of the favourites on the server (in [scope], or the view model's own). */
    fun updateFavorState(news: News, scope: CoroutineScope?): Job =
        (scope ?: viewModelScope).launch(Dispatchers.IO + CoroutineErrorHandler) {
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { it.removeFavorNews(CommonNewsIdReq(news.newsId, news.objType)) },
                onError = {},
            ) {
                synchronized(loaded) {
                    loaded.removeAll { it is NewsModel.CommonSmallItem && it.news.newsId == news.newsId }
                }
            }
        }
}
