package com.telrenia.android.localnews.ui.election

import androidx.fragment.app.viewModels
import com.telrenia.android.localnews.ui.base.NewsListFragment
import app.dimen.Analytics
import ui.ViewActionHandler

class ElectionCandidateFragment : NewsListFragment() {
    private val viewModel: ElectionViewModel by viewModels()

    /**
     * Paging state is cleared so the first page is fetched again; the running job is cancelled
     * first so an older page cannot arrive after the reset.
     */
    override fun resetAndLoad() {
        viewModel.apply {
            loadJob?.cancel()
            hasMore = true
            nextPageKey = ""
            loadNews()
        }
    }

    override fun onShow() {
        viewModel.loadNews()
    }

    override fun onReload() {
        viewModel.loadNews()
    }

    override fun reportShowEvent() {
        val activity = activity ?: return
        // A missing extra defaults to 0 and is reported as "icon".
        when (activity.intent.getIntExtra("election_activity_from", 0)) {
            0 -> Analytics.logEvent("Election_Candidates_Show", "From", "icon")

            5 -> Analytics.logEvent("Election_Candidates_Show", "From", "NewsDetail")

            else -> Analytics.logEvent("Election_Candidates_Show", "From", "Other")
        }
    }

    override fun observeData() {
        viewModel.newsEvent.observe(this, ViewActionHandler(this))
    }
}
