package com.telrenia.android.localnews.network.rsp

/** A post subject (a topic users post under). */
data class SubjectResp(
    val subjectId: Long = 0,
    val subjectName: String = ""
)
