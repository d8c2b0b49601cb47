package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News

/** A trending search of the day with its search count and a news item about it. */
data class DailyTrendingNewsInfo(
    val keywords: String? = null,
    val searchCount: String = "",
    val news: News? = null
)
