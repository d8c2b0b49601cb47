package com.telrenia.android.localnews.network.rsp

/** The trending searches of the day. */
data class DailyTrendingNewsResp(
    val keywordsList: List<DailyTrendingNewsInfo>? = null
)
