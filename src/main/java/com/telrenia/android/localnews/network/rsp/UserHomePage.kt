package com.telrenia.android.localnews.network.rsp

/** A user's public page. */
data class UserHomePage(
    val userId: Long = 0,
    val name: String = "",
    val photo: String = ""
)
