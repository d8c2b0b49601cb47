/*
 * Shows the news for one election candidate, whose id is read from the host activity's intent. An
 * id of 0 means none was given, and then no load method does anything. Results flow from
 * singleCandidateLive into handleData.
 */
package com.telrenia.android.localnews.ui.election

import androidx.fragment.app.viewModels
import app.dimen.Analytics
import com.telrenia.android.localnews.ui.base.NewsListFragment

class ElectionSingleCandidateFragment : NewsListFragment() {

    private val viewModel by viewModels<ElectionViewModel>()
    /**
     * 0 means absent, and every load method checks for it.
     */
    private var candidateId = 0

    override fun initArguments() {
        activity?.run {
            candidateId = intent.getIntExtra("intent_election_candidate_id", 0)
        }
        // Set in every case, before super.initArguments runs.
        type = "election_candidate_detail"
        super.initArguments()
    }

    override fun refresh() {
        if (candidateId != 0) {
            val model = viewModel
            // Drop the running request and restart paging from the beginning
            model.singleCandidateJob?.cancel()
            model.singleHasMore = true
            model.singleToken = ""
            model.loadSingleCandidateNews(candidateId)
        }
    }

    override fun loadMore() {
        if (candidateId != 0) {
            // Continues from the view model's current singleToken, with no cancel or reset.
            viewModel.loadSingleCandidateNews(candidateId)
        }
    }

    override fun reload() {
        if (candidateId != 0) {
            viewModel.loadSingleCandidateNews(candidateId)
        }
    }

    override fun trackShow() {
        // No event is logged when the id is not found in CandidateStorage.
        ElectionViewModel.CandidateStorage.find(candidateId)?.let {
            Analytics.logEvent("Election_CandidatesDetails_Show", "from", it.name)
        }
    }

    override fun initObserver() {
        viewModel.singleCandidateLive.observe(this) {
            handleData(it)
        }
    }

}
