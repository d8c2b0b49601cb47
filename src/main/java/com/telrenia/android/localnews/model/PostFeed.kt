package com.telrenia.android.localnews.model

/** One entry of the post feed (table post_feed). */
data class PostFeed(
    var newsId: Long = 0,
    var resId: Long = 0,
    var id: Long = 0
)
