package com.telrenia.android.localnews.model

/** The outcome of showing a pushed item, reported to the server. */
data class PushResult(
    val newsId: String = "",
    val newsEvent: String = ""
)
