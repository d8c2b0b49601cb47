package com.telrenia.android.localnews.network.rsp

/** A wanted person's report. */
data class PersonInfo(
    val info: PersonInfoDetail? = null
)
