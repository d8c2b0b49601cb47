package com.telrenia.android.localnews.network.rsp

/** A missing child. */
data class ChildInfoDetail(
    val id: Long = 0
)
