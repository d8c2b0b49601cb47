package com.telrenia.android.localnews.network.req

/** A page of a category's news, optionally filtered by a search word. */
data class PreferenceNewsReq(
    val categoryId: Int = 0,
    val searchWord: String = ""
)
