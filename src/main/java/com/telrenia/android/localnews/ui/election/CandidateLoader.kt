/*
 * Loads the candidate list only when the cache is empty, fetching it from the API with a retry
 * policy. CandidateListSaver then writes the cache and posts the loaded flag. A cached list posts
 * true at once.
 */
package com.telrenia.android.localnews.ui.election

import app.user.NewsApiHolder
import app.bindings.ActionLambda
import app.callbacks.ActionHandler
import request.RetryConfig
import app.support.AppHelper

internal class CandidateLoader(
    private val viewModel: ElectionViewModel
) {
    suspend fun load() {
        val cache = ElectionViewModel.getCachedCandidates()
        cache.isEmpty()
        // A non-empty cache skips the network request entirely.
        if (cache.isEmpty()) {
            NewsApiHolder.requestWithRetry(
                AppHelper.fetchAsFlow(NewsApiHolder, ActionLambda(7)),
                RetryConfig(true, CandidateRetryPolicy()),
                ActionHandler(viewModel, 3),
                CandidateListSaver(viewModel)
            )
        } else {
            viewModel.candidatesLoaded.postValue(true)
        }
    }
}
