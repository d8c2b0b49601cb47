/*
 * Builds a kind-0 CrimeReportHandler request for this newsId and type, fetches it as a flow, and
 * posts each returned isFavor value into the view model's commentTotal.
 */
package app.newsdetail

import app.user.NewsApiHolder
import com.telrenia.android.localnews.network.rsp.FavorNewsStatusResp

class CheckFavorCoroutine(
    private val newsId: Long?,
    private val type: Int,
    private val viewModel: NewsDetailViewModel
) {

    suspend fun load() {
        val flow = NewsApiHolder.fetchAsFlow<FavorNewsStatusResp>(CrimeReportHandler(type,0, newsId))
        NewsApiHolder.fetchWithRetry(flow) { data ->
            viewModel.commentTotal.postValue(data.isFavor)
        }
    }
}
