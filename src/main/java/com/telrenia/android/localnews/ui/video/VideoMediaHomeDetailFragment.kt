/*
 * Shows one media's videos in the shared video pager, loading them from the server through a view
 * model instead of from the device. readIntentArgs sets the token and ids before the base class
 * reads them. The view model's results are observed in initObservers and handed to an
 * EventDispatcher built with this fragment.
 */
package com.telrenia.android.localnews.ui.video

import androidx.fragment.app.viewModels
import app.media.MediaHomeFragmentViewModel
import app.notice.EventDispatcher
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment

/** A media's videos page by page, opened on the tapped one (the media and news ids in the intent). */
class VideoMediaHomeDetailFragment : BaseVideoFragment() {
    private val viewModel: MediaHomeFragmentViewModel by viewModels()
    private var mediaId = 0

    override fun readIntentArgs() {
        token = activity?.intent?.getStringExtra("intent_token") ?: ""
        // The token goes into the view model here, before super.readIntentArgs and before any
        // load; a missing extra becomes an empty string.
        viewModel.token = token
        newsId = activity?.intent?.getLongExtra("intent_news_id", 0L) ?: 0L
        mediaId = activity?.intent?.getIntExtra("intent_media_id", 0) ?: 0
        super.readIntentArgs()
    }

    override fun initObservers() {
        super.initObservers()
        val onLoaded = EventDispatcher(this, 5)
        viewModel.liveData.observe(this) { onLoaded(it) }
    }

    /**
     * The args count as empty only when both ids are 0, so either id alone is enough to load.
     */
    override fun isArgsEmpty(): Boolean = mediaId == 0 && newsId == 0L

    override fun requestRemoteVideo() {
        // A fresh load resets the view model; a load-more keeps what the view model already holds.
        if (!isLoadMore) viewModel.reset()
        viewModel.loadVideos(mediaId, 0, 1)
    }

    override fun loadLocalVideo() {
    }
}
