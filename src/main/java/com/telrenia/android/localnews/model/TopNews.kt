package com.telrenia.android.localnews.model

/** One entry of the top news list (table top_news). */
data class TopNews(
    var newsId: Long = 0,
    var resId: Int = 0,
    var type: Int = 0
) {
    var id: Long = 0
}
