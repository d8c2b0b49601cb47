/*
 * Shows the videos of a search result as detail pages. The intent supplies the token, the search
 * key and the id of the opened news. Remote results arrive through SearchViewModel's videoList,
 * and local results come from the preference DAO searched by the same key. Both paths end in
 * showVideos.
 */
package com.telrenia.android.localnews.ui.video

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import app.video.PlayerType
import app.video.VideoItem
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dimen.BlockUserHelper
import app.newsui.SearchViewModel

class VideoSearchDetailFragment : BaseVideoFragment() {
    private val viewModel: SearchViewModel by viewModels()
    private var searchKey = ""

    override fun readIntentArgs() {
        token = activity?.intent?.getStringExtra("intent_token") ?: ""
        // A missing extra falls back to an empty key, so the search runs with an empty string.
        searchKey = activity?.intent?.getStringExtra("intent_search_key") ?: ""
        viewModel.token = token
        newsId = activity?.intent?.getLongExtra("intent_news_id", 0L) ?: 0L
        super.readIntentArgs()
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.videoList.observe(this) { result ->
            showVideos(videoItemsOf(result))
        }
    }

    override fun isArgsEmpty(): Boolean {
        // True only when both are unset, for example no token and newsId 0.
        return token.isEmpty() && newsId == 0L
    }

    override fun requestRemoteVideo() {
        // Without a token, an opened news item is shown from local data only
        if (token.isEmpty() && newsId != 0L) {
            return
        }
        viewModel.searchVideos(searchKey, false)
    }

    override fun loadLocalVideo() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Any blocked news is dropped before it is indexed, so initPos counts positions in the
            // filtered list.
            val videoNews = (newsRepository.database.getPreferenceDao().searchNews(searchKey) as List<News>?).orEmpty().filter { news ->
                BlockUserHelper.isNewsBlocked(news).not()
            }
            var initPos = 0
            val videoList = ArrayList<VideoItem>()
            videoNews.forEachIndexed { index, news ->
                if (news.newsId == newsId) {
                    initPos = index
                }
                if (news.videoId.contains("www.youtube")) {
                    videoList.add(VideoItem(news, PlayerType.WEBVIEW))
                } else {
                    videoList.add(VideoItem(news, PlayerType.EXOPLAYER))
                }
            }
            // Switches to Main before showVideos and the pager calls, because views must be
            // touched on the UI thread.
            withContext(Dispatchers.Main) {
                showVideos(videoList)
                // binding can be null once the view is gone, and then only showVideos runs.
                binding?.let {
                    // Passing false jumps straight to the opened news without a smooth scroll.
                    it.viewPager.setCurrentItem(initPos, false)
                    it.refreshLayout.isRefreshing = false
                }
            }
        }
    }
}
