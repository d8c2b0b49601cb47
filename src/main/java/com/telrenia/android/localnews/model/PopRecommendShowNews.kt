package com.telrenia.android.localnews.model

/** A news item offered in a recommendation popup (table pop_recommend_news); show 1 once shown. */
data class PopRecommendShowNews(
    var newsId: Long = 0,
    var scene: Int = 0,
    var show: Int = 0
) {
    var id: Long = 0
}
