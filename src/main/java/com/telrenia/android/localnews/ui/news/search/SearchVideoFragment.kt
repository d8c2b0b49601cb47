/*
 * Shows video search results from a SearchViewModel scoped to the host activity, and opens the
 * video detail screen for a clicked result. The observers set up in observeData drive the list:
 * group removals, list changes, and new non-empty keywords, which update searchKey and start a
 * fresh search. loadData and refresh call searchVideos with true, and loadMore calls it with
 * false.
 */
package com.telrenia.android.localnews.ui.news.search

import android.content.Context
import android.content.Intent
import androidx.fragment.app.activityViewModels
import app.newsui.SearchViewModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.base.NewsVideoListFragment
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import com.telrenia.android.localnews.ui.video.VideoSearchDetailFragment

class SearchVideoFragment : NewsVideoListFragment() {

    /**
     * The activity scope means fragments in the same activity share this instance.
     */
    val viewModel by activityViewModels<SearchViewModel>()

    /**
     * Stays empty until the first non-empty keyword arrives, so a load before then searches with
     * "".
     */
    var searchKey = ""

    /**
     * Reads the current LiveData value, which is null until the view model has set one.
     */
    override val shownVideos: List<News>? get() = viewModel.videoList.value

    override fun observeData() {
        viewModel.groupRemoved.observe(this, {
            removeNews(it)
        })
        viewModel.listChanged.observe(this, {
            refreshList()
        })
        // A new keyword searches its videos.
        viewModel.keyword.observe(this) { if (it.isNotEmpty()) { searchKey = it; refresh() } }
    }

    override fun loadData() {
        viewModel.searchVideos(searchKey, true)
    }

    override fun loadMore() {
        viewModel.searchVideos(searchKey, false)
    }

    override fun refresh() {
        viewModel.searchVideos(searchKey, true)
    }

    override fun openVideoDetail(news: News) {
        val context: Context = requireActivity()
        // Opens the video detail screen in search mode for the clicked item
        val intent = Intent(context, VideoDetailActivity::class.java)
        // The id, token, keyword and fragment class name travel as string-keyed extras that
        // VideoDetailActivity must read by the same keys.
        intent.putExtra("intent_news_id", news.newsId)
        intent.putExtra("intent_token", viewModel.token)
        intent.putExtra("intent_search_key", searchKey)
        intent.putExtra("intent_detail_fragment", VideoSearchDetailFragment::class.java.name)
        context.startActivity(intent)
    }

}
