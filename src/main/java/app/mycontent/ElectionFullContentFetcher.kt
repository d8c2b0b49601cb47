/*
 * Loads an election post's detail into MyContentPostViewModel. A News already in the repository is
 * posted to newsDetail at once. Otherwise loadingState is raised and the remote call runs with
 * retry; a returned News is tagged Discuss, saved, re-read and posted, and null is posted when the
 * response carries none.
 */
package app.mycontent

import app.dispatch4.ActionDispatcher2
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.ObjTypeEnum
import request.RetryConfig
import app.notice.NoticeQueryLambda
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.ElectionDetailInfoRsp
import kotlinx.coroutines.flow.Flow

/**
 * 竞选内容全文获取工具
 */
class ElectionFullContentFetcher(
    private val viewModel: MyContentPostViewModel,
    private val newsId: Long
) {
    suspend fun fetch() {
        val localNews = viewModel.repository.getNewsById(newsId)

        // postValue returns Unit, so the let result is never null and the elvis branch runs only
        // when no local News exists.
        localNews?.let {
            viewModel.newsDetail.postValue(it)
        } ?: run {
            viewModel.loadingState.postValue(true)
            NewsApiHolder.fetchWithRetry(
                source = NewsApiHolder.fetchAsFlow(
                    { NoticeQueryLambda(newsId, 1)(it) as Flow<BaseResponse<ElectionDetailInfoRsp>>? }
                ),
                retryConfig = RetryConfig(true, CancelFilterFallback),
                onError = { ActionDispatcher2(viewModel, 13)(it) }
            ) {
                viewModel.loadingState.postValue(false)
                val news = it.news
                if (news == null) {
                    viewModel.newsDetail.postValue(null)
                } else {
                    // The type is set before saving so that both the stored row and the copy read
                    // back carry Discuss.
                    news.objType = ObjTypeEnum.Discuss.type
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
