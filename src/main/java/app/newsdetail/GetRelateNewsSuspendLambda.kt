/*
 * Loads the related news for one news item as the body of a coroutine. It reads an exclude list
 * from the view model's repository, wraps a related-news request in a flow, and runs that flow
 * through NewsApiHolder.fetchWithRetry with a retry configuration. A non-empty response has
 * blocked news removed, its ids copied into viewModel.relateNewsIds, and the list posted to
 * relateNewsLiveData. An empty or null list posts a new empty list instead, and so does the lambda
 * given as the error-side argument.
 */
package app.newsdetail

import app.user.NewsApiHolder
import app.dimen.BlockUserHelper
import request.ExceptionFilter
import request.RetryConfig
import com.telrenia.android.localnews.network.rsp.RelateRsp
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class GetRelateNewsSuspendLambda(
    private val newsId: Long,
    private val viewModel: NewsDetailViewModel,
    private val isAutoLoad: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val excludeList = viewModel.repository.getExcludeList()
        val flow = NewsApiHolder.fetchAsFlow<RelateRsp>(RelateNewsRequestAction(excludeList, isAutoLoad, newsId))
        // The filter matches only cancellation exceptions; the true flag and the filter are the
        // two settings handed to fetchWithRetry.
        val retryConfig = RetryConfig(true, object : ExceptionFilter {
            override fun filter(e: Throwable): Boolean {
                return e is CancellationException
            }
        })
        NewsApiHolder.fetchWithRetry(flow, retryConfig, { viewModel.relateNewsLiveData.postValue(ArrayList()) }) { rsp: RelateRsp ->
            val relateNewsLiveData = viewModel.relateNewsLiveData
            val list = rsp.list
            if (!list.isNullOrEmpty()) {
                // Drop the news that the user has blocked
                val newsList = list.filter { !BlockUserHelper.isNewsBlocked(it) }
                val relateNewsIds = viewModel.relateNewsIds
                // The ids are cleared before refilling, so they match only the list posted below,
                // in the same order.
                relateNewsIds.clear()
                for (news in newsList) {
                    relateNewsIds.add(news.newsId)
                }
                relateNewsLiveData.postValue(newsList)
            } else {
                // Posting an empty list rather than skipping the update replaces any related news
                // shown from an earlier load.
                relateNewsLiveData.postValue(ArrayList())
            }
        }
    }
}
