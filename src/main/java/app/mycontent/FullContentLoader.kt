/*
 * Resolves a news item by id for UserReactionAndPostFragment and reports it through a callback as
 * a code and News pair. A repository hit answers at once with code 0. Otherwise a loading
 * indicator is shown and objType decides whether a video request or a news request is made through
 * NewsApiHolder. A fetched item is saved and then read back from the repository. Success and
 * failure both hide the loading indicator on lifecycleScope before the callback runs.
 */
package app.mycontent

import androidx.lifecycle.lifecycleScope
import request.ExceptionFilter
import request.RetryConfig
import app.user.NewsApiHolder
import com.common.android.coroutinehttp.lib.ApiException
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.telrenia.android.localnews.network.rsp.VideoInfoRsp
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import kotlinx.coroutines.launch
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.CancellationException

internal suspend fun UserReactionAndPostFragment.loadFullContent(
    newsId: Long,
    callback: (code: Int?, news: News?) -> Unit,
    objType: Int
) {
    // Try the repository first
    val localNews = newsRepository.getNewsById(newsId)
    // On a repository hit the callback runs directly in the caller's coroutine, and the loading
    // indicator is neither shown nor hidden.
    if (localNews != null) {
        callback(0, localNews)
        return
    }
    lifecycleScope.launch { showLoading() }
    if (objType == ObjTypeEnum.Video.type) {
        // Fetch video content from remote
        NewsApiHolder.fetchWithRetry(
            NewsApiHolder.fetchAsFlow { NewsFetchAction(newsId, 2)(it) as Flow<BaseResponse<VideoInfoRsp>>? },
            RetryConfig(true, CancelFilterFallback),
            { throwable -> this@loadFullContent.deliverApiError(throwable, callback) }) { rsp: VideoInfoRsp ->
            val news = rsp.news?.apply {
                // Only the video branch calls resetNewsId before saving.
                resetNewsId()
                detailNewsSetContent()
                newsRepository.saveNews(this)
            }
            // The item is re-read so the callback gets the stored copy; a response whose news is
            // null gives callback(0, null).
            val savedNews = news?.let { newsRepository.getNewsById(newsId) }
            lifecycleScope.launch {
                hideLoading()
                callback(0, savedNews)
            }
        }
    } else {
        // Fetch news content from remote
        NewsApiHolder.fetchWithRetry(
            NewsApiHolder.fetchAsFlow { NewsActionFunction(newsId, 0)(it) as Flow<BaseResponse<NewsInfoRsp>>? },
            RetryConfig(true, CancelFilterFallback),
            { throwable -> this@loadFullContent.deliverApiErrorRetry(throwable, callback) }) { rsp: NewsInfoRsp ->
            val news = rsp.news?.apply {
                detailNewsSetContent()
                newsRepository.saveNews(this)
            }
            val savedNews = news?.let { newsRepository.getNewsById(newsId) }
            lifecycleScope.launch {
                hideLoading()
                callback(0, savedNews)
            }
        }
    }
}

internal fun UserReactionAndPostFragment.deliverApiError(
    throwable: Throwable,
    callback: (code: Int?, news: News?) -> Unit
) {
    lifecycleScope.launch {
        hideLoading()
        // Any throwable that is not an ApiException gives a null code.
        callback((throwable as? ApiException)?.code, null)
    }
}

/**
 * Behaves the same as deliverApiError; only the non-video branch uses it.
 */
private fun UserReactionAndPostFragment.deliverApiErrorRetry(
    throwable: Throwable,
    callback: (code: Int?, news: News?) -> Unit
) {
    lifecycleScope.launch {
        hideLoading()
        callback((throwable as? ApiException)?.code, null)
    }
}

/**
 * Returns true only for CancellationException; both RetryConfig instances in loadFullContent use
 * this filter.
 */
internal val CancelFilterFallback = object : ExceptionFilter {
    override fun filter(e: Throwable): Boolean = e is CancellationException
}
