package com.telrenia.android.localnews.model

/** One entry of a topic's feed (table topic_news). */
data class TopicNews(
    var newsId: Long = 0,
    var resId: Int = 0
) {
    var id: Long = 0
}
