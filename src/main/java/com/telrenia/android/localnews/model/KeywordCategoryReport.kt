package com.telrenia.android.localnews.model

/** The session's most read keywords and categories, as reported to the server. */
data class KeywordCategoryReport(
    val keywords: List<KeywordReport> = emptyList(),
    val categories: List<CategoryReport> = emptyList()
)
