package com.telrenia.android.localnews.model

/** One entry of the video feed (table video_news). */
data class VideoNews(
    var newsId: Long = 0,
    var resId: Long = 0,
    var id: Long = 0
)
