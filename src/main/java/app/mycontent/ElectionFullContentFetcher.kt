package app.mycontent

import app.dispatch4.ActionDispatcher2
import app.support.AppHelper
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.ObjTypeEnum
import java.util.concurrent.CancellationException
import request.RetryConfig

/**
 * 竞选内容全文获取工具
 */
class ElectionFullContentFetcher(
    private val viewModel: MyContentPostViewModel,
    private val newsId: Long
) {
    /**
     * The local copy wins: if the repository already holds this newsId, it is posted and no
     * request or loading flag is issued.
     */
    suspend fun fetch() {
        val localNews = viewModel.repository.fetchNewsById(newsId)

        localNews?.let {
            viewModel.newsDetail.postValue(it)
        } ?: run {
            viewModel.loadingState.postValue(true)
            NewsApiHolder.fetchWithRetry(
                s = AppHelper.fetchAsFlow(
                    api = NewsApiHolder,
                    action = ElectionNewsFetchAction(newsId, 0)
                ),
                config = RetryConfig(retryInvalid = true) { it is CancellationException },
                callback = ActionDispatcher2(viewModel, 13)
            ) {
                // Cleared before branching so the spinner stops whether or not the response
                // carries news.
                viewModel.loadingState.postValue(false)
                val news = it.news
                if (news == null) {
                    // Posting null lets observers end their wait instead of keeping the last
                    // value.
                    viewModel.newsDetail.postValue(null)
                } else {
                    // Set before saving so the stored row carries the Discuss type that later
                    // local lookups return.
                    news.objType = ObjTypeEnum.Discuss.type
                    viewModel.repository.saveNews(news)
                    // Re-read after saving, so observers get the stored form, the same shape the
                    // local-first path posts.
                    viewModel.newsDetail.postValue(
                        viewModel.repository.fetchNewsById(
                            news.newsId
                        )
                    )
                }
            }
        }
    }
}
