package com.telrenia.android.localnews.model

/** A news item whose reading was already reported (table reading_reports). */
data class ReadingReports(
    var newsId: Long = 0
) {
    var id: Long = 0
}
