package com.telrenia.android.localnews.network.rsp

/** The push categories the user closed. */
data class GetPushByCategoryResp(
    val pushCategoryClose: List<Int>? = null
)
