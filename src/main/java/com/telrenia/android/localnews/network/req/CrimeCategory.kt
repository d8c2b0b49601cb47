package com.telrenia.android.localnews.network.req

/** A safety sub-category (key category, shown as name). */
data class CrimeCategory(
    val category: String = "",
    val name: String = ""
)
