/*
 * Fetches a page of continue-reading news with retry and, on success, hands it to
 * ContinueNewsPageLambda, which updates the view model's paging state before rebuilding the detail
 * list.
 */
package app.newsdetail

import android.text.TextUtils
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

/**
 * Loads the next page of continue-reading news and hands it to the view model.
 */
class ContinueNewsServiceLambda(
    private val responseFlow: Flow<BaseResponse<PageResponse<News>>>,
    private val viewModel: NewsDetailViewModel,
    private val news: News,
    private val refresh: Boolean
) {
    class ContinueNewsPageLambda(
        private val viewModel: NewsDetailViewModel,
        private val news: News,
        private val refresh: Boolean
    ) {
        suspend operator fun invoke(page: PageResponse<News>) {
            // A null or empty token marks the last page, so hasMore turns false, yet the token is
            // still stored as sourceTag below.
            if (TextUtils.isEmpty(page.token)) viewModel.hasMore = false
            viewModel.sourceTag = page.token
            viewModel.buildDetailList(news, page, refresh)
        }
    }

    suspend operator fun invoke() {
        NewsApiHolder.fetchWithRetry(
            source = responseFlow,
            onSuccess = ContinueNewsPageLambda(viewModel, news, refresh)::invoke
        )
    }
}
