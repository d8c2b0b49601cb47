package com.telrenia.android.localnews.network.req

/** The safety-map categories: top categories with their sub-categories. */
data class CrimeTypeConfig(
    val list: List<CrimeTopCategory>? = null
)
