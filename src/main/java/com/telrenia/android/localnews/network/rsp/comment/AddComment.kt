package com.telrenia.android.localnews.network.rsp.comment

/** The answer to a comment: the stored comment, or when the user is barred, until when. */
data class AddComment(
    val comment: Comment? = null,
    val blackType: Int = 0,
    val blackEndTime: Long = 0
)
