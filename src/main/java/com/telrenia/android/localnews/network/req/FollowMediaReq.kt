package com.telrenia.android.localnews.network.req

/** Follows or unfollows a media. */
data class FollowMediaReq(
    val mediaId: Int = 0
)
