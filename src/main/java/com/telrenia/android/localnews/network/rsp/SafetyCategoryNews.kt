package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News

/** The count of a safety category with its latest news item. */
data class SafetyCategoryNews(
    val category: String = "",
    val categoryKey: String = "",
    val count: Int = 0,
    val newsInfo: News? = null
)
