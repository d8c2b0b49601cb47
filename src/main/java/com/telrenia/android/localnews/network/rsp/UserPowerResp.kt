package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.network.rsp.pay.UserPower

/** The user's paid rights. */
data class UserPowerResp(
    val userPower: UserPower? = null
)
