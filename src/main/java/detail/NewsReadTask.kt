package detail

import app.newsdetail.NewsDetailViewModel
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ReadingReports
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/**
 * Sends a read report ([flow]: NewsReadCall, or the history-today form) as a coroutine body
 * (share.image.DeferredAction 3). Once the server took it, [news] gets its local reading record, as
 * app.newsdetail.ReadingReportTask keeps it; a failure is dropped (the read is not retried).
 */
class NewsReadTask(
    private val flow: Flow<BaseResponse<Any?>>,
    private val viewModel: NewsDetailViewModel,
    private val news: News,
    @Suppress("UNUSED_PARAMETER") fromList: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    /** The history-today form, which has no list origin. */
    constructor(flow: Flow<BaseResponse<Any?>>, viewModel: NewsDetailViewModel, news: News, completion: Continuation<Unit>?) :
        this(flow, viewModel, news, false, completion)

    override suspend fun invoke(scope: CoroutineScope) {
        NewsApiHolder.fetchWithRetry(flow, onError = { it.toString() }) {
            viewModel.repository.insertReadingReports(ReadingReports(news.newsId))
        }
    }
}
