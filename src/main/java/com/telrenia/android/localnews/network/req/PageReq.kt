package com.telrenia.android.localnews.network.req

/** Asks for a page of a list of a type. */
data class PageReq(
    val page: Int = 0,
    val type: Int = 0
)
