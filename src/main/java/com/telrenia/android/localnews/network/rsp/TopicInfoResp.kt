package com.telrenia.android.localnews.network.rsp

/** The tags of the topic page. */
data class TopicInfoResp(
    val tagList: List<TopicTagInfo> = emptyList()
)
