package com.telrenia.android.localnews.network.rsp

/** The categories and their top groups. */
data class NewsCategoriesResponse(
    val list: List<NewsCategory>? = null,
    val topList: List<NewsTopCategory>? = null
)
