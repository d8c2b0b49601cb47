package com.telrenia.android.localnews.network.req

/** Asks for notices newer than [sequence] (0: from the start), of [noticeType] (0 comments, 1 posts). */
data class NoticeReq(
    val sequence: Long = 0,
    val noticeType: Int = 0
)
