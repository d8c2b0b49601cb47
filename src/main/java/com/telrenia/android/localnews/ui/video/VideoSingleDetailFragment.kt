/*
 * Shows the video of one news item, chosen by the id from the intent. Remote loads run
 * VideoSingleViewModel.fetchVideo in the ViewModel's scope, and each result from videoLiveData
 * goes to a UiEventHandler built with this fragment and 10. showVideoList converts a news list
 * into video items. No local source exists.
 */
package com.telrenia.android.localnews.ui.video

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mk.VideoSingleViewModel
import app.dispatch4.UiEventHandler
import app.dimen.CoroutineErrorHandler

class VideoSingleDetailFragment : BaseVideoFragment() {
    private val viewModel: VideoSingleViewModel by viewModels()

    override fun readIntentArgs() {
        newsId = activity?.intent?.getLongExtra("intent_news_id", 0L) ?: 0L
        super.readIntentArgs()
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.videoLiveData.observe(this) { result ->
            UiEventHandler<List<com.telrenia.android.localnews.model.News>?>(this, 10).invoke(result)
        }
    }

    override fun isArgsEmpty(): Boolean {
        // Only the token is checked, so a set newsId alone still counts as empty.
        return token.isEmpty()
    }

    override fun requestRemoteVideo() {
        // When an id is given, the initial load is skipped and only load-more requests fetch.
        if (!isLoadMore && newsId != 0L) {
            return
        }
        val model = viewModel
        // The id is copied before launch, so the coroutine fetches the id current at launch time.
        val id = newsId
        // When loadEnabled is false, nothing is fetched.
        if (model.loadEnabled) {
            val job = model.loadJob
            // Skip when a load is still running
            if (job == null || !job.isActive) {
                // Tied to the ViewModel's scope rather than the fragment's; errors go to
                // CoroutineErrorHandler.
                model.loadJob = model.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                    model.fetchVideo(id)
                }
            }
        }
    }

    /**
     * Left empty because this screen has no local source.
     */
    override fun loadLocalVideo() {
    }

    /** Shows the videos that a load brought (each as its page). */
    fun showVideoList(list: List<com.telrenia.android.localnews.model.News>) {
        showVideos(videoItemsOf(list))
    }
}
