package com.telrenia.android.localnews.network.req

/** Recommends a media to the server by name or link. */
data class RecommendMediaReq(
    val media: String = ""
)
