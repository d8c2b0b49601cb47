package com.telrenia.android.localnews.network.rsp

/** A media the user blocked. */
data class BlockMediaListRsp(
    val mediaId: Int? = null,
    val mediaName: String? = null,
    val iconUrl: String? = null,
    val homeUrl: String? = null
)
