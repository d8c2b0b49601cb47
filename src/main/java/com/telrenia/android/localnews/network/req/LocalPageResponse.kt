package com.telrenia.android.localnews.network.req

/** A page of the Local feed; empty when the city has no local news. */
data class LocalPageResponse<T>(
    val list: List<T>? = null,
    val token: String = "",
    val empty: Boolean = false
)
