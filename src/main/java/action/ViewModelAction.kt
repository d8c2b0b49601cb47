package action

import app.newsdetail.NewsDetailViewModel
import app.user.NewsApiService
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The read report of the history-today item that [viewModel]'s detail page shows, as the service's
 * flow (share.image.DeferredAction 3 creates it with kind 15, its only kind).
 */
class ViewModelAction(
    private val viewModel: NewsDetailViewModel,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (NewsApiService) -> Flow<BaseResponse<Void>> {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<Void>> = flow {
        emit(service.reportNewsReading(hashMapOf("news_id" to (viewModel.currentNews?.newsId ?: 0L), "is_history" to 1)))
    }
}
