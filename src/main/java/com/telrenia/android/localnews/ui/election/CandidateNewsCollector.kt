/*
 * Receives the paired candidate detail and news page. It stores the detail on the view model and
 * then hands the news page on, together with that detail, for handling.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.model.election.ElectionNewType
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.CandidateDetailResp
import kotlinx.coroutines.flow.FlowCollector

internal class CandidateNewsCollector(
    private val viewModel: ElectionViewModel,
    private val candidate: ElectionCandidate
) : FlowCollector<Pair<CandidateDetailResp?, PageResponse<News>>> {
    override suspend fun emit(value: Pair<CandidateDetailResp?, PageResponse<News>>) {
        val detail = value.first
        // The single-candidate news type is selected before the page is handled.
        viewModel.loadNewsByType(ElectionNewType.SINGLE_CANDIDATE.value)
        // A null detail sets candidateDetail to null.
        viewModel.candidateDetail = detail?.info
        // This reads the value stored on the line above, so the two lines must stay in this order.
        viewModel.handleCandidateNews(value.second, viewModel.candidateDetail, candidate)
    }
}
