package com.telrenia.android.localnews.model.election

/** A news item of an election page (table election_news); type is its ElectionNewType value. */
data class ElectionNews(
    var newsId: Long = 0,
    var type: Int = 0,
    var resId: Int = 0
) {
    var id: Long = 0
}
