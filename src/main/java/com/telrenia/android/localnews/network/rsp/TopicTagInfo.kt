package com.telrenia.android.localnews.network.rsp

/** A topic tag with its icon. */
data class TopicTagInfo(
    val name: String = "",
    val icon: String = ""
)
