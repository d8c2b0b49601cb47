package com.telrenia.android.localnews.model

/** One entry of the feed of followed media (table follow_news). */
data class FollowNews(
    var newsId: Long = 0,
    var mediaId: Int = 0,
    var resId: Int = 0
) {
    var id: Long = 0
}
