package com.telrenia.android.localnews.network.req

/** Asks for a page (page: the load key) of pageSize items. */
data class PageReq(
    val page: Int = 0,
    val pageSize: Int = 0
)
