package com.telrenia.android.localnews.network.req

/** The categories the user prefers, under the user's own field name. */
data class PreferenceReq(
    val preferenceCategories: List<Any> = ArrayList()
)
