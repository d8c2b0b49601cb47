package viewmodel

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
 * The user's favoured videos, page by page from the server ([newsLiveData]); [favor] sends a
 * change of a video's favour (the list page takes a video out of the favourites).
 */
class FavorVideoViewModel : ViewModel() {
    val newsLiveData = MutableLiveData<List<NewsModel>?>()

    /** The paging token of the last page ("" before the first); the video detail pages page on from it. */
    var token: String = ""
    private var nextPage = 1
    private val loaded = ArrayList<NewsModel>()

    fun reset() {
        synchronized(loaded) {
            token = ""
            nextPage = 1
            loaded.clear()
        }
    }

    /** Loads the next page ([page] 1 starts over). */
    fun fetch(page: Int) {
        if (page == 1) reset()
        val request = synchronized(loaded) {
            if (nextPage == 0) {
                newsLiveData.postValue(ArrayList(loaded))
                return
            }
            hashMapOf<String, Any>("pageNo" to nextPage, "token" to token)
        }
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { it.fetchCollectionList(request) },
                onError = { newsLiveData.postValue(synchronized(loaded) { ArrayList(loaded) }) },
            ) { result ->
                synchronized(loaded) {
                    token = result.token
                    nextPage = result.nextPage
                    result.list.orEmpty().filter { it.isVideoNews }.forEach { loaded.add(NewsModel.CommonNewsItem(it)) }
                    newsLiveData.postValue(ArrayList(loaded))
                }
            }
        }
    }

    /** Takes [news] out of the favourites on the server (in [scope], or the view model's own). */
    fun favor(news: News, scope: CoroutineScope?): Job =
        (scope ?: viewModelScope).launch(Dispatchers.IO + CoroutineErrorHandler) {
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { it.removeFavorNews(CommonNewsIdReq(news.newsId, news.objType)) },
                onError = {},
            ) {
                synchronized(loaded) {
                    loaded.removeAll { it is NewsModel.CommonNewsItem && it.news.newsId == news.newsId }
                }
            }
        }
}
