package com.telrenia.android.localnews.weather.data

/** The background pictures for weather conditions (condition wording to picture url, day and night). */
data class WeatherBackgroundRsp(
    val day: Map<String, String>? = null,
    val night: Map<String, String>? = null
)
