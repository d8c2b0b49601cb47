package com.telrenia.android.localnews.network.rsp

/** A topic page: its name, its special id and its tags. */
data class TopicInfoResp(
    val name: String = "",
    val specialId: Long = 0,
    val tagList: List<TopicTagInfo> = emptyList()
)
