package com.telrenia.android.localnews.model

/** What this device did to a comment (table comment_record): show 0 hides it, like 1 liked it. */
data class CommentRecord(
    var newsId: Long = 0,
    var recommendId: Long = 0,
    var replyId: Long = 0,
    var show: Int = 1,
    var like: Int = 0
)
