package com.telrenia.android.localnews.network.rsp.comment

/** A commenter shown with their comment under a feed item. */
data class Commentator(
    val userId: Long = 0,
    val userName: String = "",
    val avatar: String = "",
    val content: String = ""
)
