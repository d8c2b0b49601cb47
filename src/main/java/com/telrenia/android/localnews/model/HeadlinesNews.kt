package com.telrenia.android.localnews.model

/** One entry of the Headlines feed (table headlines_news); resId keeps the server's order. */
data class HeadlinesNews(
    var newsId: Long = 0,
    var resId: Int = 0
) {
    var id: Long = 0
}
