package com.telrenia.android.localnews.network.req

/** Follows (type 1) or unfollows (type 0) a city. */
data class FollowCityReq(
    val cityId: String = "",
    val type: Int = 1
)
