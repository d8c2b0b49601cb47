package com.telrenia.android.localnews.model

/** The content of a safety-warning push; type tells which warning. */
data class SafetyWarningMessage(
    val type: Int = 0
)
