/*
 * Shows a paged list from MissingListViewModel under a pull-to-refresh view: a refresh clears the
 * list, resets the page and loads again, and each list the view model emits stops the spinner and
 * replaces the adapter's contents.
 */
package com.telrenia.android.localnews.ui.home.en

import androidx.fragment.app.viewModels
import com.telrenia.android.localnews.ui.base.NewsListFragment
import viewmodel.MissingListViewModel
import app.dimen.Analytics
import app.dimen.ViewUtils

class WantedCriminalFragment : NewsListFragment() {
    private val viewModel: MissingListViewModel by viewModels()

    override fun canLoadMore(): Boolean {
        // No more pages are asked for while the refresh spinner shows; with no binding, loading is
        // allowed.
        return !(binding?.swipeRefresh?.isRefreshing ?: false)
    }

    override fun isRefreshing(): Boolean {
        val swipeRefresh = binding?.swipeRefresh ?: return false
        return ViewUtils.isRefreshing(swipeRefresh)
    }

    override fun refresh() {
        binding?.swipeRefresh?.isRefreshing = true
        adapter?.submitList(emptyList())
        // The page is reset before loading, so the refresh fetches the first page.
        viewModel.resetPage()
        viewModel.loadWantedCriminals()
    }

    override fun loadMore() {
        viewModel.loadWantedCriminals()
    }

    override fun reload() {
        viewModel.loadWantedCriminals()
    }

    override fun trackShow() {
        Analytics.logEvent("SafetyWarning_Wanted_Show")
    }

    override fun initObserver() {
        viewModel.missingList.observe(this) { list ->
            binding?.swipeRefresh?.isRefreshing = false
            adapter?.submitList(list)
        }
    }
}
