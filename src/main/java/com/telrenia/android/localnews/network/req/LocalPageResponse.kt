package com.telrenia.android.localnews.network.req

/** A page of the Local feed; empty is the feed's location mode (1: the single followed city). */
data class LocalPageResponse<T>(
    val list: List<T>? = null,
    val token: String = "",
    val empty: Int = 0
)
