package com.telrenia.android.localnews.ui.video

import androidx.fragment.app.viewModels
import app.dispatch4.UiActionFunction
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import viewmodel.FavorVideoViewModel

/** The favoured videos page by page, opened on the tapped one (its id and the list's paging token in the intent). */
class VideoFavorDetailFragment : BaseVideoFragment() {
    private val viewModel: FavorVideoViewModel by viewModels()

    override fun readIntentArgs() {
        token = activity?.intent?.getStringExtra("intent_token") ?: ""
        viewModel.token = token
        newsId = activity?.intent?.getLongExtra("intent_news_id", 0L) ?: 0L
        super.readIntentArgs()
    }

    override fun initObservers() {
        super.initObservers()
        val onLoaded = UiActionFunction(this, 10)
        viewModel.newsLiveData.observe(this) { onLoaded(it) }
    }

    override fun isArgsEmpty(): Boolean = token.isEmpty() && newsId == 0L

    override fun requestRemoteVideo() {
        viewModel.fetch(if (isLoadMore) 2 else 1)
    }

    override fun loadLocalVideo() {
    }
}
