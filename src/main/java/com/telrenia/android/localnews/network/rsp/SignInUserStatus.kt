package com.telrenia.android.localnews.network.rsp

/** The user's sign-in run: its day, and isTodayDone 1 once signed in today. */
data class SignInUserStatus(
    val signInDay: Int = 0,
    val isTodayDone: Int = 0
)
