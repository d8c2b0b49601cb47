package com.telrenia.android.localnews.network.rsp

/** A user's public page. */
data class UserHomePageRsp(
    val info: UserHomePage? = null
)
