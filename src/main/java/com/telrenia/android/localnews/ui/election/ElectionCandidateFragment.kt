/*
 * Runs a paged list of candidate news from ElectionViewModel, and pages reach the list through the
 * observed candidateFeedLive.
 */
package com.telrenia.android.localnews.ui.election

import androidx.fragment.app.viewModels
import com.telrenia.android.localnews.ui.base.NewsListFragment
import app.dimen.Analytics
import ui.ViewActionHandler

class ElectionCandidateFragment : NewsListFragment() {
    private val viewModel: ElectionViewModel by viewModels()

    override fun refresh() {
        viewModel.apply {
            // refresh first cancels the running job, then resets hasMore and the token, and only
            // then loads from the start; loadMore and reload keep the current state.
            candidateNewsJob?.cancel()
            candidateHasMore = true
            candidateToken = ""
            loadCandidateAndNews()
        }
    }

    override fun loadMore() {
        viewModel.loadCandidateAndNews()
    }

    override fun reload() {
        viewModel.loadCandidateAndNews()
    }

    override fun trackShow() {
        val activity = activity ?: return
        // A missing extra falls back to 0 and logs "icon", 5 logs "NewsDetail", and any other
        // value, such as 3, logs "Other".
        when (activity.intent.getIntExtra("election_activity_from", 0)) {
            0 -> Analytics.logEvent("Election_Candidates_Show", "From", "icon")

            5 -> Analytics.logEvent("Election_Candidates_Show", "From", "NewsDetail")

            else -> Analytics.logEvent("Election_Candidates_Show", "From", "Other")
        }
    }

    override fun initObserver() {
        viewModel.candidateFeedLive.observe(this, ViewActionHandler(this, 0)::invoke)
    }
}
