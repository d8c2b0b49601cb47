package com.telrenia.android.localnews.weather.data

/** Wind speed (mph) and direction (degrees). */
data class WeatherWind(
    val speed: Double = 0.0,
    val deg: Int = 0
)
