package com.telrenia.android.localnews.model

/** A news item a detail page loaded as related or continued reading (table detail_news_req_record). */
data class DetailNewsReqRecord(
    var newsId: Long = 0,
    var detailNewsId: Long = 0,
    var type: String = "",
    var resId: Int = 0
) {
    var id: Long = 0
}
