/*
 * Recovers from a failure in the news flow by emitting an empty PageResponse, so the consumer
 * still receives a news page.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class NewsFlowErrorHandler(
    private val viewModel: ElectionViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResponse<PageResponse<News>>>,
        e: Throwable
    ) {
        e.message
        val response = PageResponse<News>()
        // The fallback page carries the view model's current token rather than leaving the token
        // unset.
        response.token = viewModel.token
        collector.emit(BaseResponse(0, "", response, ""))
    }
}
