package com.telrenia.android.localnews.network.rsp

/** How many new notices there are since seq. */
data class CheckRemindResponse(
    val count: Int = 0,
    val seq: Long = 0
)
