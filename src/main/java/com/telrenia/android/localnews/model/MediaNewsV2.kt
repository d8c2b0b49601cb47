package com.telrenia.android.localnews.model

/** A news item of a media's home page (table media_news_v2). */
data class MediaNewsV2(
    var newsId: Int = 0,
    var mediaId: Int = 0,
    var type: Int = 0,
    var id: Long = 0
)
