package com.telrenia.android.localnews.network.rsp.comment

/** A page of replies with the comment they answer; nextPageNo 0 when there are no more. */
data class ReplyList(
    val comment: Comment = Comment(),
    val list: List<ReplyComment> = emptyList(),
    val nextPageNo: Int = 0
)
