/*
 * Loads a subject's news page by page on the IO dispatcher and publishes the growing list through
 * newsLiveData. Each load fetches with retry, records the next-page token and whether more pages
 * exist, and drops blocked items. It saves every remaining item to NewsRepository and appends the
 * stored copy to newsList. Every outcome, including errors, null responses and empty pages, posts
 * a copy of newsList, so observers always receive a result.
 */
package app.post

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.BlockUserHelper
import app.repository.NewsRepository
import app.dimen.CoroutineErrorHandler
import app.support.AppHelper
import app.user.NewsApiHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.SubjectNewsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SubjectNewsViewModel : ViewModel() {
    private val tag = "SubjectNewsViewModel"
    private val newsDb by lazy {
        NewsDb.getInstance(NewsApplication.getContext())
    }
    var loadJob: Job? = null
    val newsLiveData = MutableLiveData<List<NewsModel>>()
    var hasMore = true
    /**
     * Holds the token of the last response that had one; it is not cleared when paging ends.
     */
    var nextToken = ""
    /**
     * Collects every page loaded so far. Nothing here clears it, so items keep building up across
     * calls.
     */
    val newsList = ArrayList<NewsModel>()
    fun loadSubjectNews(subjectId: Long) {
        // This stays false once a response arrives without a token.
        if (!hasMore) {
            return
        }
        // While a load is still running, further calls are ignored, so at most one load runs at a
        // time.
        if (loadJob?.isActive == true) {
            return
        }
        loadJob = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow(
                    SubjectNewsRequest(this@SubjectNewsViewModel, subjectId)
                ).catch { e ->
                    // Load errors still post the current list, so observers always get an update
                    e.message
                    newsLiveData.postValue(newsList.toList())
                }, onSuccess = {
                    if (it == null) {
                        newsLiveData.postValue(newsList.toList())
                        return@fetchWithRetry
                    }
                    if (TextUtils.isEmpty(it.token)) {
                        hasMore = false
                    } else {
                        hasMore = true
                        nextToken = it.token
                    }
                    if (it.list.isNullOrEmpty()) {
                        newsLiveData.postValue(newsList.toList())
                        return@fetchWithRetry
                    }
                    val localNewsList = it.list.filter { news ->
                        !BlockUserHelper.isNewsBlocked(news)
                    }
                    localNewsList.forEach { news ->
                        news.resetNewsId()
                        NewsRepository.saveNews(news)
                        val localNews = NewsRepository.getNewsById(news.newsId)
                        localNews?.let { localItem ->
                            localItem.realPostContent
                            newsList.add(NewsModel.NorPostItem(localItem))
                        }
                    }
                    newsLiveData.postValue(newsList.toList())
                })
        }
    }
}
