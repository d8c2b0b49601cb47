/*
 * Fetches a page of a candidate's news as a flow. CandidateNewsErrorHandler replaces any error
 * with a fallback emission, and AppHelper.callWithDefaults runs the guarded flow into
 * CandidateNewsPageCollector.
 */
package com.telrenia.android.localnews.ui.election

import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.election.ElectionCandidate
import kotlinx.coroutines.flow.catch
import app.support.AppHelper
import ui.RecordListTypeToken

internal class CandidateNewsLoader(
    private val candidateId: Int,
    private val candidate: ElectionCandidate,
    private val viewModel: ElectionViewModel
) {
    suspend fun load() {
        val flow = AppHelper.fetchAsFlow(
            NewsApiHolder,
            RecordListTypeToken(viewModel, candidateId)
        )
        // The handler emits into the catch collector, so downstream receives a substitute value
        // instead of the exception.
        val safeFlow = flow.catch { CandidateNewsErrorHandler().invoke(this, it) }
        AppHelper.callWithDefaults(NewsApiHolder, safeFlow, null, CandidateNewsPageCollector(viewModel, candidate))
    }
}
