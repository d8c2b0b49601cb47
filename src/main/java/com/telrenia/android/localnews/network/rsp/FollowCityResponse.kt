package com.telrenia.android.localnews.network.rsp

/** The cities the user follows. */
data class FollowCityResponse(
    val list: List<FollowCityListItem>? = null
)
