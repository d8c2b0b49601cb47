package com.telrenia.android.localnews.network.req

/** Asks for a page of the newest news published after maxCreateTime. */
data class NewestReq(
    val page: Int = 0,
    val maxCreateTime: Long = 0
)
