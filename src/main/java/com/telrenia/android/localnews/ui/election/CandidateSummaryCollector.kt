/*
 * Passes a page of summary news to the view model. It first switches to the summary news type when
 * no summary text is set.
 */
package com.telrenia.android.localnews.ui.election

import android.text.TextUtils
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.election.ElectionNewType
import com.telrenia.android.localnews.network.req.PageResponse

internal class CandidateSummaryCollector(
    private val viewModel: ElectionViewModel
) {
    suspend operator fun invoke(it: PageResponse<News>) {
        // TextUtils.isEmpty treats null and an empty string alike. An existing summary leaves the
        // news type unchanged.
        if (TextUtils.isEmpty(viewModel.summary)) {
            viewModel.loadNewsByType(ElectionNewType.SUMMARY_CANDIDATE.value)
        }
        viewModel.handleSummaryNews(it)
    }
}
