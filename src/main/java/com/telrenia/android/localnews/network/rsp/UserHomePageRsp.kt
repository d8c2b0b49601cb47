package com.telrenia.android.localnews.network.rsp

/** The answer to a user's home page. */
data class UserHomePageRsp(
    val user: UserHomePage = UserHomePage()
)
