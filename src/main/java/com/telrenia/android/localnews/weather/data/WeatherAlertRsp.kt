package com.telrenia.android.localnews.weather.data

/** The weather warnings of a place. */
data class WeatherAlertRsp(
    val list: List<WeatherAlert>? = null
)
