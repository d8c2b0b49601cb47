package com.telrenia.android.localnews.network.req

/** A top safety category (key topCategory, shown as name) and its sub-categories. */
data class CrimeTopCategory(
    val topCategory: String = "",
    val name: String = "",
    val list: List<CrimeCategory>? = null
)
