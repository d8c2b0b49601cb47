package app.mycontent

import app.dispatch4.UiCallback
import app.support.AppHelper
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.ObjTypeEnum
import java.util.concurrent.CancellationException
import request.RetryConfig

/**
 * 用户发布内容全文获取工具
 */
class UgcFullContentFetcher(
    private val viewModel: MyContentPostViewModel,
    private val newsId: Long
) {
    /**
     * The local copy wins: a stored row for newsId is posted directly, with no request and no
     * loading flag.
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
                    action = NewsFetchAction(newsId, 0)
                ),
                config = RetryConfig(retryInvalid = true) { it is CancellationException },
                callback = UiCallback(viewModel, 11)
            ) {
                // Cleared before branching so both outcomes, with and without news, stop the
                // spinner.
                viewModel.loadingState.postValue(false)
                val news = it.news
                // A null post tells observers that nothing was found, rather than leaving them
                // waiting.
                if (news == null) {
                    viewModel.newsDetail.postValue(null)
                } else {
                    // Stamped before saving so the stored row carries the Post type that later
                    // local reads return.
                    news.objType = ObjTypeEnum.Post.type
                    viewModel.repository.saveNews(news)
                    // Reloaded from the repository after saving, so observers see the same shape
                    // as on the local path.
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
