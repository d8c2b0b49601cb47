package com.telrenia.android.localnews.network.req

/** Asks for the short link to share an item from source. */
data class GetShareUrlReq(
    val objType: Int = 0,
    val newsId: Long = 0,
    val source: String? = null
)
