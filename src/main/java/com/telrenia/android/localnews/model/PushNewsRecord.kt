package com.telrenia.android.localnews.model

/** A pushed news item as the notices tab lists it (table push_news_record). */
data class PushNewsRecord(
    var newsId: Long = 0,
    var title: String = "",
    var content: String = "",
    var imgUrl: String = "",
    var commentCount: Int = 0,
    var newsType: String = "",
    var type: String = "",
    var pushShowTime: Long = 0,
    var badgeShown: Int = 0,
    var objType: Long = 0,
    var mediaName: String = "",
    var likeCount: String = "",
    var readCount: String = "",
    var userContentJson: String = "",
    var electionContentJson: String = "",
    var id: Long = 0,
    var requestId: String = ""
)
