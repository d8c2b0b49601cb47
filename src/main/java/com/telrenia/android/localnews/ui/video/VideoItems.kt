package com.telrenia.android.localnews.ui.video

import app.video.PlayerType
import app.video.VideoItem
import com.telrenia.android.localnews.model.News

/** The video pages of [news]: YouTube links play in a web view, everything else in ExoPlayer. */
internal fun videoItemsOf(news: List<News>): ArrayList<VideoItem> =
    news.mapTo(ArrayList()) {
        VideoItem(it, if (it.videoId.contains("www.youtube")) PlayerType.WEBVIEW else PlayerType.EXOPLAYER)
    }
