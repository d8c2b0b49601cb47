/*
 * Supplies the hot news list, serving it from the local database cache when possible; otherwise it
 * fetches a page from the API, saves it, and republishes the cache. Paging state lives in the
 * companion, so every instance shares it, while the loading flag stops load-more requests from
 * overlapping. Every path posts a list with BlockUserHelper-blocked items removed, and the two
 * block filters trim the list already shown.
 */
package news.hot

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.NewsRepository
import app.dimen.BlockUserHelper
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.TopNews
import com.telrenia.android.localnews.network.rsp.TopNewsResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class TopNewsViewModel : ViewModel() {

    companion object {
        var lastFetchTime = 0L
        var pageToken = ""
    }

    var loading = false
    private val repository = NewsRepository
    val topNewsLiveData = MutableLiveData<List<News>>()

    fun fetchTopNews(fresh: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            loadTopNews(fresh)
        }
    }

    private suspend fun loadTopNews(fresh: Boolean) {
        val cache = filterNews(repository.database.getPreferenceDao().getTopNews() as List<News>)
        // A load-more call returns the cache when there is no next-page token or when 99 or more
        // items are already cached.
        if (!fresh && (pageToken.isEmpty() || cache.size >= 99)) {
            topNewsLiveData.postValue(cache)
            return
        }

        // Example: a refresh 5 minutes after the last one, with 20 items cached, posts the cache
        // and sends no request.
        if (fresh && System.currentTimeMillis() - lastFetchTime < TimeUnit.MINUTES.toMillis(10)
            && cache.size >= 10
        ) {
            topNewsLiveData.postValue(cache)
            return
        }
        // Only load-more calls are skipped while a load runs; a refresh always goes ahead and sets
        // loading.
        val busy = synchronized(this) {
            val skip = !fresh && loading
            if (!skip) loading = true
            skip
        }
        if (busy) {
            topNewsLiveData.postValue(cache)
            return
        }

        // A refresh drops the token and the stored top news, so the request asks for the first
        // page.
        if (fresh) {
            pageToken = ""
            repository.clearTopNews()
        }
        val result = NewsApiHolder.collectAll {
            val map = HashMap<String, Any>()
            map["token"] = pageToken
            map["scene"] = 0
            fetchHotNews(map)
        }

        val isOk = result.error == null && result.response != null
        val data = result.response
        // On failure the flag is cleared and whatever the cache holds is posted, which can be
        // empty after a refresh has cleared it.
        if (isOk.not() || data == null) {
            loading = false
            val result = filterNews(repository.database.getPreferenceDao().getTopNews() as List<News>)
            topNewsLiveData.postValue(result)
            return
        }

        val resp = (data.data as TopNewsResp?)
        val list = resp?.list
        // A missing token becomes "", which makes later load-more calls return the cache.
        pageToken = resp?.token ?: ""
        val topNewsList = mutableListOf<TopNews>()
        if (list != null) {
            filterNews(list).forEach {
                // Each kept item is saved and linked through a TopNews row that holds its newsId
                // and resId.
                it.resetNewsId()
                repository.saveNews(it)
                topNewsList.add(TopNews(it.newsId, it.resId, 0))
            }
        }
        repository.saveTopNews(topNewsList)
        if (fresh) {
            // Only a refresh moves the 10-minute window, so load-more calls do not extend it.
            lastFetchTime = System.currentTimeMillis()
        }
        loading = false
        val newsList = filterNews(repository.database.getPreferenceDao().getTopNews() as List<News>)
        topNewsLiveData.postValue(newsList)
    }

    /** Takes the news of a media the user just blocked out of the shown list. */
    fun filterBlockedMedia(mediaId: Int) {
        val list = topNewsLiveData.value ?: return
        // Posts and discussions are kept whatever their mediaId; any other item is dropped when
        // its mediaId matches.
        topNewsLiveData.postValue(list.filter { it.objType == ObjTypeEnum.Post.type || it.objType == ObjTypeEnum.Discuss.type || it.mediaId != mediaId })
    }

    /** Takes the posts and discussions of a user the user just blocked out of the shown list. */
    fun filterBlockedUser(userId: Long) {
        val list = topNewsLiveData.value ?: return
        // The author comes from the post content, else from the election content. Items with
        // neither resolve to null and are kept.
        topNewsLiveData.postValue(list.filter { (it.realPostContent?.userId ?: it.realElectionContent?.userId) != userId })
    }

    private fun filterNews(list: List<News>): ArrayList<News> {
        val filterList = arrayListOf<News>()
        list.forEach {
            if (!BlockUserHelper.isNewsBlocked(it)) {
                filterList.add(it)
            }
        }
        return filterList
    }

}
