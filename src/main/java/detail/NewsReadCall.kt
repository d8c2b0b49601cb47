package detail

import app.newsdetail.NewsDetailViewModel
import app.user.NewsApiService
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The read report of [news] as the service's flow (a detail page's once-only read log,
 * share.image.DeferredAction 3): the news id and the page of the detail pager it was read on.
 */
class NewsReadCall(
    private val news: News,
    private val pageIndex: Int,
    @Suppress("UNUSED_PARAMETER") viewModel: NewsDetailViewModel,
) : (NewsApiService) -> Flow<BaseResponse<Void>> {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<Void>> = flow {
        emit(service.reportNewsReading(hashMapOf("news_id" to news.newsId, "page_index" to pageIndex)))
    }
}
