package com.telrenia.android.localnews.network.rsp

/** The short link to share an item with. */
data class GetShareUrlResp(
    val shareUrl: String? = null
)
