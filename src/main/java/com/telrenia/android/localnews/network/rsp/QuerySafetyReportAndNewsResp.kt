package com.telrenia.android.localnews.network.rsp

/** forCity 1 when the answer is for the city, 0 for its state. */
data class QuerySafetyReportAndNewsResp(
    val forCity: Int = 1
)
