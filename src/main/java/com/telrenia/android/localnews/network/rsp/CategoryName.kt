package com.telrenia.android.localnews.network.rsp

/** A category's name in one language ("default" for the fallback). */
data class CategoryName(
    val language: String = "",
    val name: String = ""
)
