package com.telrenia.android.localnews.weather.data

/** The condition of a forecast: its group (main, e.g. "Rain"), its wording and its icon code. */
data class WeatherDesc(
    val main: String = "",
    val description: String? = null,
    val icon: String = ""
)
