package com.telrenia.android.localnews.network.rsp.comment

/** The answer to a reply: the stored reply, or when the user is barred, until when (blackType/blackEndTime). */
data class AddReply(
    val reply: ReplyComment? = null,
    val blackType: Int = 0,
    val blackEndTime: Long = 0
)
