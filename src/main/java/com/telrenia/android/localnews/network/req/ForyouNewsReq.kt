package com.telrenia.android.localnews.network.req

/** A page of the For You feed for a city. */
data class ForyouNewsReq(
    val cityName: String = "",
    val page: Int = 0,
    val cityId: String = ""
)
