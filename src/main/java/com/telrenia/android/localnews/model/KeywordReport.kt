package com.telrenia.android.localnews.model

/** How many items with a keyword were read in this session. */
data class KeywordReport(
    var keywords: String = "",
    var count: Int = 0
)
