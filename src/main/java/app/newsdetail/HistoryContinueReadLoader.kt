/*
 * Loads the next page of related news for the detail screen and passes it to the view model. The
 * callback given to NewsApiHolder.fetchWithRetry receives each page response, records its token as
 * the paging state, and asks the view model to build the detail list from it.
 */
package app.newsdetail

import android.text.TextUtils
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

class HistoryContinueReadLoader(
    private val responseFlow: Flow<BaseResponse<PageResponse<News>>>,
    private val viewModel: NewsDetailViewModel,
    private val news: News
) {

    suspend fun load() {
        NewsApiHolder.fetchWithRetry(responseFlow) { rsp ->
            val newList = rsp.list?.toMutableList()
            // Rebuild the page from the token and the copied list only
            val response = newList?.let {
                // Builds a new page from the token and a copy of the list; every other field takes
                // a fixed default. A null list skips this and passes the original response on.
                PageResponse(rsp.token, it, 0, 0L, 0L, "", 0, "")
            } ?: rsp
            // TextUtils.isEmpty is true for both null and "", so a page without a token ends
            // paging.
            if (TextUtils.isEmpty(rsp.token)) {
                viewModel.hasMore = false
            }
            // The token is saved even when empty, so sourceTag always matches the latest page.
            viewModel.sourceTag = rsp.token
            viewModel.buildDetailList(news, response, false)
        }
    }
}
