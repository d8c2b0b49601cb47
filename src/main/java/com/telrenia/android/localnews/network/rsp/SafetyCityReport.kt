package com.telrenia.android.localnews.network.rsp

/** Reports of one safety category of a city; changeFlag tells whether the count rose or fell. */
data class SafetyCityReport(
    val topCategory: String = "",
    val topCategoryKey: String = "",
    val count: Int = 0,
    val changeFlag: Int = 0
)
