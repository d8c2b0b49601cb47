/*
 * Shows a paged list of missing-person entries from a MissingListViewModel, using the same
 * NewsListFragment shell and paging flow as the missing-child list. Load-more and reload call
 * loadMissingPersons, and each result arrives through the observed missingList and goes to
 * handleData.
 */
package com.telrenia.android.localnews.ui.home.en

import app.dimen.ViewUtils
import androidx.fragment.app.viewModels
import com.telrenia.android.localnews.ui.base.NewsListFragment
import app.dimen.Analytics
import viewmodel.MissingListViewModel

class MissingPersonFragment : NewsListFragment() {

    private val viewModel: MissingListViewModel by viewModels()

    override fun canLoadMore(): Boolean {
        return !(binding?.swipeRefresh?.isRefreshing ?: false)
    }

    override fun isSwipeRefreshVisible(): Boolean {
        return binding?.swipeRefresh?.let { ViewUtils.isRefreshing(it) } ?: false
    }

    /**
     * The spinner is shown and the adapter emptied before the page reset and load, so stale rows
     * are gone while the first batch is fetched.
     */
    override fun refresh() {
        binding?.swipeRefresh?.isRefreshing = true
        adapter?.submitList(emptyList())
        viewModel.resetPage()
        viewModel.loadMissingPersons()
    }

    override fun loadMore() {
        viewModel.loadMissingPersons()
    }

    override fun reload() {
        viewModel.loadMissingPersons()
    }

    override fun trackShow() {
        Analytics.logEvent("SafetyWarning_SeekingInfo_Show")
    }

    override fun initObserver() {
        with(viewModel) {
            missingList.observe(this@MissingPersonFragment, ::handleData)
        }
    }

}
