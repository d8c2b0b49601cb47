package com.telrenia.android.localnews.network.req

/** The next size followed media after sequence. */
data class SequenceFollowReq(
    var sequence: Long = 0,
    val size: Int = 20
)
