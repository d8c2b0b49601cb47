package com.telrenia.android.localnews.network.rsp

/** The news a share link points at: its id and object type. */
data class ShareLinkParam(
    val newsId: Long = 0,
    val objType: Int = 0
)
