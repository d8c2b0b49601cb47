package com.telrenia.android.localnews.network.req

/** Moves the user to a city. */
data class UpdateCityReq(
    val country: String = "",
    val cityName: String = "",
    val cityAndState: String = "",
    val lat: String = "",
    val lon: String = "",
    val serviceCityId: String = ""
)
