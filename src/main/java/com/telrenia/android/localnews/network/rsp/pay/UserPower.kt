package com.telrenia.android.localnews.network.rsp.pay

/** The user's paid rights: isVip while any paid right is active, isSubVip for a subscription of period monthType (PeriodEnum). */
data class UserPower(
    val isVip: Boolean = false,
    val isSubVip: Boolean = false,
    val monthType: Int = 0
)
