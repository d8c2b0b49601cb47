package com.telrenia.android.localnews.model

/** How many items of a category were read in this session. */
data class CategoryReport(
    var categoryId: Int = 0,
    var count: Int = 0
)
