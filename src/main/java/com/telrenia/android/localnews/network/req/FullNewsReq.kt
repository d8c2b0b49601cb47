package com.telrenia.android.localnews.network.req

/** Asks for an item with its full content. */
data class FullNewsReq(
    val newsId: Long = 0
)
