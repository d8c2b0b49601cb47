package com.telrenia.android.localnews.model

/** A news item read in this session: how often, and when last (seconds). */
data class SessionReadNews(
    var newsId: Long = 0,
    var count: Int = 0,
    var readTime: Long = 0
)
