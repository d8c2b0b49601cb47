package com.telrenia.android.localnews.weather.data

import android.content.Context
import android.graphics.Color
import com.telrenia.android.localnews.R
import java.text.SimpleDateFormat
import java.util.Calendar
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
    val isNightBackgroundFromNet: Boolean = false,
    val sunrise: Long = 0,
    val sunset: Long = 0
) {
    /** The condition icon (0 when the condition is unknown). */
    val resId: Int get() = weather?.iconRes ?: 0

    /** The detail page's header: the night one for night icons ("..n"). */
    val bgHeadResId: Int
        get() = if (weather?.icon?.endsWith("n") == true) R.drawable.bg_weather_head_night else R.drawable.bg_weather_head_day

    /** The short weekday name of the forecast's day. */
    val showWeekDayResId: Int
        get() = WEEK_DAYS[Calendar.getInstance().apply { timeInMillis = dt * 1000 }.get(Calendar.DAY_OF_WEEK) - 1]

    /** The UV index's level. */
    fun getUviUnit(context: Context): String = context.getString(uviLevel().first)

    /** The colour of the UV index's level. */
    val uviUnitColorInt: Int get() = uviLevel().second

    private fun uviLevel(): Pair<Int, Int> {
        val index = uvi ?: 0.0
        return when {
            index < 3 -> R.string.App_Weather_Uv_Low to Color.rgb(0x4C, 0xAF, 0x50)
            index < 6 -> R.string.App_Weather_Uv_Moderate to Color.rgb(0xFF, 0xC1, 0x07)
            index < 8 -> R.string.App_Weather_Uv_High to Color.rgb(0xFF, 0x98, 0x00)
            index < 11 -> R.string.App_Weather_Uv_VeryHigh to Color.rgb(0xF4, 0x43, 0x36)
            else -> R.string.App_Weather_Uv_Extreme to Color.rgb(0x9C, 0x27, 0xB0)
        }
    }

    val tempStr: String get() = main?.let { "${it.tempDes}${WeatherConst.unit}" } ?: ""
    val maxTempStr: String get() = main?.maxTempWithUnit ?: ""
    val minTempStr: String get() = main?.minTempWithUnit ?: ""

    /** "45%" for a pop of 0.45. */
    val rainProbability: String get() = "${Math.round((pop ?: 0.0) * 100)}%"

    val visibilityKm: String get() = String.format(Locale.US, "%.1f", (visibility ?: 0) / 1000.0)

    val showUvi: String get() = Math.round(uvi ?: 0.0).toString()

    /** The day as "MM/dd". */
    val currentDate: String get() = SimpleDateFormat("MM/dd", Locale.getDefault()).format(Date(dt * 1000))

    /** The hour of an hourly forecast ("HH"). */
    val showHour: String get() = SimpleDateFormat("HH", Locale.getDefault()).format(Date(dt * 1000))

    /** Sunrise and sunset of a day as "HH:mm" (sunrise/sunset in seconds), and the daylight between them as "h:mm". */
    val sunRiseTime: String get() = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(sunrise * 1000))
    val sunSetTime: String get() = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(sunset * 1000))
    val sunTime: String get() = ((sunset - sunrise).coerceAtLeast(0) / 60).let { String.format(Locale.US, "%d:%02d", it / 60, it % 60) }

    /** The hour of an hourly forecast as "HH:mm". */
    fun getHourForPush(): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(dt * 1000))

    companion object {
        private val WEEK_DAYS = intArrayOf(
            R.string.App_Week_Sun, R.string.App_Week_Mon, R.string.App_Week_Tue, R.string.App_Week_Wed,
            R.string.App_Week_Thu, R.string.App_Week_Fri, R.string.App_Week_Sat
        )
    }
}
