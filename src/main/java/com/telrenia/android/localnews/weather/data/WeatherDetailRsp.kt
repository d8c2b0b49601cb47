package com.telrenia.android.localnews.weather.data

/** The weather of a place: now, by hour and by day. */
data class WeatherDetailRsp(
    val current: WeatherInfo? = null,
    val hourly: List<WeatherInfo>? = null,
    val daily: List<WeatherInfo>? = null
)
