/*
 * Fetches user-generated content details for userId as a flow, retrying through fetchWithRetry and
 * passing failures to ViewActionHandler2. On success, UserContentLoader marks the response news as
 * a post and inserts or saves it in the view model's repository. It then posts the re-read stored
 * news to userContentNews, or an empty DataResult when the response has no news.
 */
package app.newsdetail

import app.user.NewsApiHolder
import app.dispatch4.ViewActionHandler2
import kotlinx.coroutines.flow.Flow
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.req.UgcDetailRequest
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import app.ui.base.DataResult
import request.ExceptionFilter
import request.RetryConfig
import java.util.concurrent.CancellationException

/**
 * Loads user-generated content, stores it as a post and publishes the stored news.
 */
class UserContentLambda(
    private val userId: Long,
    private val viewModel: NewsDetailViewModel
) {
    class CancellationFilter : ExceptionFilter {
        /**
         * Coroutine cancellation exceptions extend this java.util.concurrent type, so they match
         * too.
         */
        override fun filter(throwable: Throwable): Boolean = throwable is CancellationException
    }

    class UserContentLoader(private val userId: Long, private val viewModel: NewsDetailViewModel) {
        suspend operator fun invoke(ugcDetail: UgcDetailInfoRsp) {
            val news: News = ugcDetail.news ?: run {
                viewModel.userContentNews.postValue(DataResult(null))
                return
            }
            // When userContent is missing the id becomes 0, so the lookup and storage below use id
            // 0.
            news.newsId = news.userContent?.newsId ?: 0L
            news.objType = ObjTypeEnum.Post.type
            news.fullContent = news.userContent?.content
            val storedNews = viewModel.repository.getNewsById(news.newsId)
            if (storedNews == null) {
                viewModel.repository.insertNews(news)
            } else {
                // For an existing row, the stored content, or an empty string when it is absent,
                // replaces the fetched content before saving.
                news.userContent?.content = storedNews.userContent?.content ?: ""
                viewModel.repository.saveNews(news)
            }
            news.userContent?.content
            // Re-reads the row so observers receive the stored version rather than the fetched
            // object.
            viewModel.userContentNews.postValue(DataResult(viewModel.repository.getNewsById(news.newsId)))
        }
    }

    suspend operator fun invoke() {
        val flow = NewsApiHolder.fetchAsFlow<UgcDetailInfoRsp>(UgcDetailRequest(userId, 1))
        NewsApiHolder.fetchWithRetry(
            flow,
            RetryConfig(true, CancellationFilter()),
            { e -> ViewActionHandler2(userId, viewModel)(e) },
            UserContentLoader(userId, viewModel)::invoke
        )
    }
}
