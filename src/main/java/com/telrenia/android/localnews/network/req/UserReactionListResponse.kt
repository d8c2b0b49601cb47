package com.telrenia.android.localnews.network.req

/** A page of the user's reactions. */
data class UserReactionListResponse<T>(
    val list: List<T>? = null,
    val token: String = ""
)
