/*
 * Shows the related-news list for one news id, built on NewsListFragment. setupList reads the id
 * before the base setup runs, and every load call passes it to the CandidateLoader. refresh clears
 * the loader before loading, while loadMore and reload load without clearing. initObserver routes
 * the loader's newsList into a ListResultHandler.
 */
package com.telrenia.android.localnews.ui.relate

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.main.listeners.ColorRes
import com.telrenia.android.localnews.ui.base.NewsListFragment
import androidx.core.content.ContextCompat
import databinding.FragmentNewsListBinding
import app.decoration.CityItemDecoration
import loader.CandidateLoader
import app.dimen.ViewUtils
import app.dimen.dp
import viewmodel.ListResultHandler

class RelateNewsFragment : NewsListFragment() {

    private var newsId = 0L
    private val viewModel: CandidateLoader by viewModels()

    override fun setupList() {
        // When the fragment has no activity, this returns before super.setupList, so the whole
        // list setup is skipped.
        val intent = this.activity?.intent ?: return
        // A missing extra leaves newsId at 0.
        newsId = intent.getLongExtra("intent_ext_news_id", 0L)
        super.setupList()
        val spaceBinding = binding
        if (spaceBinding != null) {
            // toInt truncates, so fractional pixel sizes for the divider height and paddings round
            // down.
            val divider = CityItemDecoration(requireContext(), 0.5f.dp.toInt(), ContextCompat.getColor(requireContext(), ColorRes.c4))
            divider.paddingStart = 16f.dp.toInt()
            divider.paddingEnd = 16f.dp.toInt()
            spaceBinding.recyclerView.addItemDecoration(divider)
        }
    }

    override fun refresh() {
        // Clearing first makes a refresh start from an empty list instead of keeping earlier
        // results.
        viewModel.clear()
        viewModel.loadRelated(newsId)
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun loadMore() {
        // This is the same call as refresh but without clear, so the loader keeps its current
        // contents.
        viewModel.loadRelated(newsId)
    }

    override fun reload() {
        viewModel.loadRelated(newsId)
    }

    override fun initObserver() {
        viewModel.newsList.observe(this, Observer(ListResultHandler(this, 5)))
    }
}
