/*
 * Loads a user post's detail into MyContentPostViewModel by the same cache-first path as the
 * election fetcher. A stored News is posted directly. Otherwise the request built by
 * NewsFetchAction kind 0 runs with retry under loadingState, and a returned News is tagged Post,
 * saved and re-read before posting.
 */
package app.mycontent

import app.dispatch4.UiCallback
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.ObjTypeEnum
import request.RetryConfig
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import kotlinx.coroutines.flow.Flow

/**
 * 用户发布内容全文获取工具
 */
class UgcFullContentFetcher(
    private val viewModel: MyContentPostViewModel,
    private val newsId: Long
) {
    suspend fun fetch() {
        val localNews = viewModel.repository.getNewsById(newsId)

        localNews?.let {
            viewModel.newsDetail.postValue(it)
        } ?: run {
            viewModel.loadingState.postValue(true)
            // The Flow cast is checked at runtime only against Flow itself; the response type
            // argument is not verified.
            NewsApiHolder.fetchWithRetry(
                source = NewsApiHolder.fetchAsFlow(
                    { NewsFetchAction(newsId, 0)(it) as Flow<BaseResponse<UgcDetailInfoRsp>>? }
                ),
                retryConfig = RetryConfig(true, CancelFilterFallback),
                onError = { UiCallback(viewModel, 11)(it) }
            ) {
                viewModel.loadingState.postValue(false)
                val news = it.news
                if (news == null) {
                    viewModel.newsDetail.postValue(null)
                } else {
                    news.objType = ObjTypeEnum.Post.type
                    // Posting the re-read row, not the response object, makes newsDetail match
                    // what the repository stored.
                    viewModel.repository.saveNews(news)
                    viewModel.newsDetail.postValue(
                        viewModel.repository.getNewsById(
                            news.newsId
                        )
                    )
                }
            }
        }
    }
}
