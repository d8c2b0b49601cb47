/*
 * Loads a single candidate's detail and news list as two flows. Each is guarded by catch, so a
 * failure becomes a fallback emission. CandidateNewsTransform pairs them with zip, and
 * CandidateNewsCollector collects the pairs. Because zip needs a value from each side, the
 * fallbacks let a pair form even when one request fails.
 */
package com.telrenia.android.localnews.ui.election

import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.election.ElectionCandidate
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.zip
import requests.ActivityCallback
import requests.CandidateNewsCallback
import app.support.AppHelper

internal class SingleCandidateNewsLoader(
    private val candidateId: Int,
    private val candidate: ElectionCandidate,
    private val viewModel: ElectionViewModel
) {
    suspend fun load() {
        val detailFlow = AppHelper.fetchAsFlow(
            NewsApiHolder,
            ActivityCallback(
                candidateId,
                2
            )
        )
        // A failure in the detail request becomes a response wrapping a CandidateDetailResp built
        // with null.
        val safeDetailFlow = detailFlow
            .catch { e ->
                CandidateFlowErrorHandler().invoke(this, e)
            }

        val newsFlow = AppHelper.fetchAsFlow(
            NewsApiHolder,
            CandidateNewsCallback(
                candidateId,
                2
            )
        )
        // A failure in the news request becomes an empty page that carries the view model's token.
        val safeNewsFlow =
            newsFlow.catch { e -> NewsFlowErrorHandler(viewModel).invoke(this, e) }

        val transform = CandidateNewsTransform()
        // zip pairs values by position and stops when either flow completes. So the number of
        // pairs collected equals the count of the shorter flow.
        safeDetailFlow
            .zip(safeNewsFlow, transform)
            .collect(CandidateNewsCollector(viewModel, candidate))
    }
}
