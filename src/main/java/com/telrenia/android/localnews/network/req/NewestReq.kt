package com.telrenia.android.localnews.network.req

/** Asks for the newest news of a load type published after maxCreateTime. */
data class NewestReq(
    val type: Int = 0,
    val maxCreateTime: Long = 0
)
