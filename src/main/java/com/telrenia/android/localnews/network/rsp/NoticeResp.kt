package com.telrenia.android.localnews.network.rsp

/**
 * A page of notices. next_sequence asks for the next page (0: none); max_sequence is the newest
 * notice's sequence. blackType/blackEndTime tell when the user is barred from commenting.
 */
data class NoticeResp<T>(
    val list: List<T>? = null,
    val next_sequence: Long = 0,
    val max_sequence: Long = 0,
    val blackType: Int = 0,
    val blackEndTime: Long = 0
)
