package com.telrenia.android.localnews.network.req

/** Signs in with a third-party account: its provider type (3 = Google), the account's id there and its id token. */
data class LoginReq(
    val accountType: Int = 0,
    val accountThirdId: String = "",
    val idToken: String? = null
)
