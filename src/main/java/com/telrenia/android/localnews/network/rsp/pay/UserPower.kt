package com.telrenia.android.localnews.network.rsp.pay

/** The user's paid rights: isVip while a subscription is active. */
data class UserPower(
    val isVip: Boolean = false
)
