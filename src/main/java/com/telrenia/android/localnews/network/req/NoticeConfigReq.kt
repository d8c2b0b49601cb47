package com.telrenia.android.localnews.network.req

/** The user's notice switches (1 on, 0 off) for replies, mentions, likes, comments and likes of their content. */
data class NoticeConfigReq(
    val replyNotice: Int = 1,
    val referNotice: Int = 1,
    val likeNotice: Int = 1,
    val commentNotice: Int = 1,
    val likeContentNotice: Int = 1
)
