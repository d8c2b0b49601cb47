package com.telrenia.android.localnews.weather.data

/** A weather warning for the city; updateTime in ms, md5 tells warnings apart. */
data class WeatherAlert(
    val desc: String = "",
    val updateTime: Long = 0,
    val md5: String = ""
)
