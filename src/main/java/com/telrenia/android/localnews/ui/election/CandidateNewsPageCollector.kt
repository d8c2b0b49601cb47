/*
 * Forwards a news page to the view model together with whatever candidate detail is already stored
 * there.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.network.req.PageResponse

internal class CandidateNewsPageCollector(
    private val viewModel: ElectionViewModel,
    private val candidate: ElectionCandidate
) {
    suspend operator fun invoke(it: PageResponse<News>) {
        // candidateDetail is null here if nothing non-null has been stored on the view model yet.
        viewModel.handleCandidateNews(it, viewModel.candidateDetail, candidate)
    }
}
