/*
 * Shows the videos the user has read in the shared video pager, opened at the tapped news. The
 * list comes from NewsRepository on an IO coroutine, and no server request is made.
 */
package com.telrenia.android.localnews.ui.video

import androidx.lifecycle.lifecycleScope
import app.repository.NewsRepository
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The videos the user has read (stored on the device), opened on the tapped one. */
class VideoReadDetailFragment : BaseVideoFragment() {

    override fun readIntentArgs() {
        newsId = activity?.intent?.getLongExtra("intent_news_id", 0L) ?: 0L
        super.readIntentArgs()
    }

    override fun isArgsEmpty(): Boolean = newsId == 0L

    override fun requestRemoteVideo() {
    }

    override fun loadLocalVideo() {
        lifecycleScope.launch(Dispatchers.IO) {
            val videos = NewsRepository.fetchReadVideoNewsList()
            // With read ids [7, 9] and tapped id 9 the pager opens at 1; an id missing from the
            // list gives -1, which is raised to 0.
            val initPos = videos.indexOfFirst { it.newsId == newsId }.coerceAtLeast(0)
            withContext(Dispatchers.Main) {
                showVideos(videoItemsOf(videos))
                binding?.let {
                    it.viewPager.setCurrentItem(initPos, false)
                    // requestRemoteVideo does nothing here, so the refresh spinner is stopped once
                    // the local list is shown.
                    it.refreshLayout.isRefreshing = false
                }
            }
        }
    }
}
