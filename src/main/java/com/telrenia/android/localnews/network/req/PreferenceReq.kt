package com.telrenia.android.localnews.network.req

/** The categories the user prefers. */
data class PreferenceReq(
    val categories: ArrayList<String> = ArrayList()
)
