package com.telrenia.android.localnews.model

/** The ad settings the server sends: events kept out of data reports, and the order push kinds are tried in (comma separated). */
data class AdConfig(
    val dataReportBlackList: String? = null,
    val pushPriority: String? = null
)
