/*
 * Fills the base video list from MediaHomeFragmentViewModel and opens a detail screen when a video
 * is chosen. Refresh, load-more and reload all call loadVideos with the same two lazily computed
 * values, and refresh resets the view model first. Choosing a video starts VideoDetailActivity
 * with ids, the view model's token and a detail fragment's class name.
 */
package com.telrenia.android.localnews.ui.news.media

import android.content.Intent
import androidx.fragment.app.viewModels
import app.binding.SearchVideoBinding
import app.cardnews.ScreenFactory
import app.media.MediaHomeFragmentViewModel
import app.notice.EventDispatcher
import app.font.EmptyView
import app.trend.LazyValueSupplier
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.base.NewsVideoListFragment
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import com.telrenia.android.localnews.ui.video.VideoMediaHomeDetailFragment

class MediaVideoFragment : NewsVideoListFragment() {
    val viewModel: MediaHomeFragmentViewModel by viewModels()

    /** The empty view while one shows over the grid (the base keeps it as its error view). */
    val emptyView: EmptyView? get() = errorView as? EmptyView

    /**
     * Computed once, on first access, then cast to Int; a non-Int result throws
     * ClassCastException.
     */
    private val pageSize: Int by lazy { LazyValueSupplier(this, 5).invoke() as Int }
    private val pageIndex: Int by lazy { ScreenFactory(this, 12).invoke() as Int }

    override fun refresh() {
        viewModel.reset()
        // Uses the same arguments as loadMore and reload, so only the reset sets refresh apart.
        viewModel.loadVideos(pageSize, pageIndex, 1)
    }

    override fun loadMore() {
        viewModel.loadVideos(pageSize, pageIndex, 1)
    }

    override fun reload() {
        viewModel.loadVideos(pageSize, pageIndex, 1)
    }

    override fun openVideoDetail(news: News) {
        // When binding is null, no activity is started.
        binding?.apply {
            val context = root.context
            val intent = Intent(context, VideoDetailActivity::class.java)
            intent.putExtra("intent_news_id", news.newsId)
            intent.putExtra("intent_token", viewModel.token)
            intent.putExtra("intent_media_id", news.mediaId)
            intent.putExtra("intent_detail_fragment", VideoMediaHomeDetailFragment::class.java.name)
            context.startActivity(intent)
        }
    }

    override fun observeData() {
        // Built once per observeData call; every value the LiveData emits goes to it.
        val onChanged = EventDispatcher(this, 15)
        viewModel.liveData.observe(this) {
            onChanged(it)
        }
    }
}
