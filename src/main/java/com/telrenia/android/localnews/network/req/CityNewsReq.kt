package com.telrenia.android.localnews.network.req

/** A page of a city's news. */
data class CityNewsReq(
    val cityId: String = "",
    val cityName: String = "",
    val page: Int = 1,
    val size: Int = 10
)
