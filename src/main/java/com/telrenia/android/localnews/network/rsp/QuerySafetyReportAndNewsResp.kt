package com.telrenia.android.localnews.network.rsp

/**
 * The safety reports of a place for a period: forCity 1 when the answer is for the city, 0 for its
 * state; count1 the reports of this period, count2 of the one before; list the reports by category;
 * categoryNewsList each category's latest news.
 */
data class QuerySafetyReportAndNewsResp(
    val forCity: Int = 1,
    val count1: Int = 0,
    val count2: Int = 0,
    val list: List<SafetyCityReport> = emptyList(),
    val categoryNewsList: List<SafetyCategoryNews> = emptyList()
)
