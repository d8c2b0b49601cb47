package com.telrenia.android.localnews.network.rsp

/** A missing child's report. */
data class ChildInfo(
    val info: ChildInfoDetail? = null
)
