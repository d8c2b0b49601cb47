package com.telrenia.android.localnews.network.req

/** Follows or unfollows a city. */
class FollowCityReq
