package com.telrenia.android.localnews.model

/** A video found by a search (table search_video_news). */
data class SearchVideoNews(
    var newsId: Long = 0,
    var searchKey: String = "",
    var resId: Long = 0,
    var id: Long = 0
)
