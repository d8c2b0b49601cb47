package com.telrenia.android.localnews.network.req

/** Asks for notices newer than [sequence] (0: from the start). */
data class NoticeReq(
    val sequence: Long = 0
)
