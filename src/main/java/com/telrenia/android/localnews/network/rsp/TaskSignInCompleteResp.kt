package com.telrenia.android.localnews.network.rsp

/** The answer to signing in: the new run state and points. */
data class TaskSignInCompleteResp(
    val userStatus: SignInUserStatus? = null,
    val userPoints: UserPoints? = null
)
