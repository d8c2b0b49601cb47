package com.telrenia.android.localnews.weather.data

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The weather at a time (dt, seconds): temperatures, condition, wind, chance of rain (pop, 0..1),
 * UV index, visibility (m) and air. isNightBackgroundFromNet asks for the night background.
 */
data class WeatherInfo(
    val dt: Long = 0,
    val main: WeatherMain? = null,
    val weather: WeatherDesc? = null,
    val wind: WeatherWind? = null,
    val pop: Double? = null,
    val uvi: Double? = null,
    val visibility: Int? = null,
    val airComponents: AirComponents? = null,
    val isNightBackgroundFromNet: Boolean = false
) {
    val tempStr: String get() = main?.let { "${it.tempDes}${WeatherConst.unit}" } ?: ""
    val maxTempStr: String get() = main?.maxTempWithUnit ?: ""
    val minTempStr: String get() = main?.minTempWithUnit ?: ""

    /** "45%" for a pop of 0.45. */
    val rainProbability: String get() = "${Math.round((pop ?: 0.0) * 100)}%"

    val visibilityKm: String get() = String.format(Locale.US, "%.1f", (visibility ?: 0) / 1000.0)

    val showUvi: String get() = Math.round(uvi ?: 0.0).toString()

    /** The day as "MM/dd". */
    val currentDate: String get() = SimpleDateFormat("MM/dd", Locale.getDefault()).format(Date(dt * 1000))

    /** The hour of an hourly forecast as "HH:mm". */
    fun getHourForPush(): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(dt * 1000))
}
