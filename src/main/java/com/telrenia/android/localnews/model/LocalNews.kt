package com.telrenia.android.localnews.model

/** One entry of the Local feed (table local_news). */
data class LocalNews(
    var newsId: Long = 0,
    var resId: Int = 0
) {
    var id: Long = 0
}
