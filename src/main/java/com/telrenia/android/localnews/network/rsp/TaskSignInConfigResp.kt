package com.telrenia.android.localnews.network.rsp

/** The daily sign-in: points per day and the user's progress; an empty answer is an error. */
data class TaskSignInConfigResp(
    val signInConfig: SignInConfig? = null,
    var userStatus: SignInUserStatus? = null
) {
    fun isError(): Boolean = signInConfig == null
}
