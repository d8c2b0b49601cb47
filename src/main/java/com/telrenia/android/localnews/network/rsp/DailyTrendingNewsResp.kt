package com.telrenia.android.localnews.network.rsp

/** The trending searches of the day. */
data class DailyTrendingNewsResp(
    val list: List<DailyTrendingNewsInfo>? = null
)
