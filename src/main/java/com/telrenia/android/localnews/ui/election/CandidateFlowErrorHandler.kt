/*
 * Turns any failure in the candidate-detail flow into an ordinary emitted response, so downstream
 * code gets a value rather than the exception.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CandidateDetailResp
import kotlinx.coroutines.flow.FlowCollector

internal class CandidateFlowErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResponse<CandidateDetailResp>>,
        e: Throwable
    ) {
        e.message
        // The fallback response wraps a CandidateDetailResp built with null.
        collector.emit(BaseResponse(0, "", CandidateDetailResp(null), ""))
    }
}
