package com.telrenia.android.localnews.network.rsp

import app.dimen.CountFormatter

/** An item of "my content": a comment of the user or a news item the user reacted to. */
data class UserContent(
    val newsId: Long = 0,
    val objType: Int = 0,
    val commentId: Long = 0,
    val content: String? = null,
    val createTime: Long = 0,
    val newsTitle: String = "",
    val newsImgUrl: String = "",
    val readCount: Int = 0,
    val isNewsReaction: Boolean = false
) {
    val formatRead: String get() = CountFormatter.formatCount(readCount)
}
