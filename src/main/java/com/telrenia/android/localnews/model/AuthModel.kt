package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.VisibleConfig
import com.telrenia.android.localnews.network.rsp.pay.UserPower

/**
 * The signed-in session as the app keeps it: the user, what the app may show them, their paid
 * rights and, for a new user, the media they follow from the start.
 */
data class AuthModel(
    var user: User = User(),
    var token: String = "",
    var config: VisibleConfig? = null,
    var electionFlag: String? = null,
    var userPower: UserPower? = null,
    var followList: List<NewUserMedia>? = null
)
