/*
 * Shows the paged news list for one subject through SubjectNewsViewModel. refresh clears the list,
 * cancels any running load and resets hasMore and nextToken before it loads again. loadMore and
 * loadNextPage request the next page with the current state. Results reach handleData through
 * newsLiveData.
 */
package com.telrenia.android.localnews.ui.post

import androidx.fragment.app.viewModels
import com.telrenia.android.localnews.ui.base.NewsListFragment
import app.dimen.NetworkUtils
import app.post.SubjectNewsViewModel

class SubjectNewsFragment : NewsListFragment() {
    private val viewModel by viewModels<SubjectNewsViewModel>()

    /**
     * Null arguments give -1. When arguments exist but lack the key, Bundle.getLong returns 0.
     */
    private val subjectId by lazy { arguments?.getLong(SubjectNewsActivity.KEY_SUBJECT_ID) ?: -1L }

    override fun refresh() {
        val subjectId = subjectId
        viewModel.newsList.clear()
        viewModel.loadJob?.cancel(null)
        viewModel.hasMore = true
        // An empty token makes the next load start again from the first page.
        viewModel.nextToken = ""
        viewModel.loadSubjectNews(subjectId)
    }

    override fun loadMore() {
        viewModel.loadSubjectNews(subjectId)
    }

    fun loadNextPage() {
        viewModel.loadSubjectNews(subjectId)
    }

    override fun initObserver() {
        viewModel.newsLiveData.observe(this) {
            handleData(it)
        }
    }

    /**
     * The error view appears only when the list is empty and no network is available. A null
     * adapter makes the comparison false, so the content view is shown.
     */
    fun updateEmptyState() {
        val value = adapter
        if (value?.getItemCount() == 0) {
            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                showNetworkError()
            } else {
                showEmptyView()
            }
        } else {
            showContentView()
        }
    }
}
