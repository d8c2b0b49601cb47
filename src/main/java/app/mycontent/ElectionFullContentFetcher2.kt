/*
 * Loads one news item into the view model's newsResult, posting the repository copy at once when
 * there is one and fetching it from the network otherwise. On the network path it raises
 * loadingState, builds a response flow and passes it to fetchWithRetry with a failure callback and
 * a success block. Both callbacks clear loadingState and post either null or a pair of 0 and the
 * stored news.
 */
package app.mycontent

import app.notice.NoticeQueryLambda
import request.RetryConfig
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.ElectionDetailInfoRsp
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

class ElectionFullContentFetcher2(
    private val viewModel: CommentViewModel,
    private val newsId: Long
) {

    suspend fun run() {
        val localNews = viewModel.repository.getNewsById(newsId)
        // A local hit skips the network and never changes loadingState.
        if (localNews != null) {
            viewModel.newsResult.postValue(0 to localNews)
        } else {
            viewModel.loadingState.postValue(true)
            val flow = NewsApiHolder.fetchAsFlow { NoticeQueryLambda(newsId, 1)(it) as Flow<BaseResponse<ElectionDetailInfoRsp>>? }
            val retryConfig = RetryConfig(true, CancelFilterFallback)
            // A failure ends the loading and posts no item.
            val outputCallback: (Throwable) -> Unit = {
                viewModel.loadingState.postValue(false)
                viewModel.newsResult.postValue(null)
            }
            NewsApiHolder.fetchWithRetry(
                flow, retryConfig, outputCallback
            ) { data: ElectionDetailInfoRsp ->
                viewModel.loadingState.postValue(false)

                val electionData = data.news
                // A response without news posts null, the same value a failure posts.
                if (electionData == null) {
                    viewModel.newsResult.postValue(null)
                } else {
                    // The type is set before saving, so the stored row carries it.
                    electionData.objType = ObjTypeEnum.Discuss.type
                    viewModel.repository.saveNews(electionData)
                    // Reload the saved news from the repository before posting it
                    val storedNews = viewModel.repository.getNewsById(electionData.newsId)
                    // The first element is always 0, and storedNews is null if the lookup finds
                    // nothing.
                    viewModel.newsResult.postValue(0 to storedNews)
                }
            }
        }
    }

}
