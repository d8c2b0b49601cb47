package com.telrenia.android.localnews.model

/** A news item kept in the resident notification (a row of resident_push). */
class ResidentPush(
    var newsId: Long = 0L,
    var resId: Long = 0L,
    var id: Long = 0L,
)
