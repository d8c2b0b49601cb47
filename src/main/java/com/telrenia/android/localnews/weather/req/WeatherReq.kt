package com.telrenia.android.localnews.weather.req

/** Asks for the weather of a place. */
data class WeatherReq(
    val lat: String = "",
    val lon: String = "",
    val cityId: String = "",
    val country: String = ""
)
