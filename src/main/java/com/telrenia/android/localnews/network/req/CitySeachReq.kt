package com.telrenia.android.localnews.network.req

/** A page of cities matching query near lat/lng; sourceTag continues an earlier search. */
data class CitySeachReq(
    val query: String = "",
    val page: Int = 0,
    val pageSize: Int = 20,
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val type: Int = 0,
    val sourceTag: String = ""
)
