package com.telrenia.android.localnews.model

/** One entry of the For You feed (table foryou_news). */
data class ForyouNews(
    var newsId: Long = 0,
    var pushGroup: Int = 0,
    var resId: Int = 0
) {
    var id: Long = 0
}
