package com.telrenia.android.localnews.weather.data

import android.content.Context
import com.telrenia.android.localnews.R

/** The condition of a forecast: its group (main, e.g. "Rain"), its wording and its icon code ("01n": night). */
data class WeatherDesc(
    val main: String = "",
    val description: String? = null,
    val icon: String = ""
) {
    /** Rain falls (rain, drizzle or a thunderstorm). */
    val isRainDay: Boolean get() = main == "Rain" || main == "Drizzle" || main == "Thunderstorm"

    /** The icon of the condition's group. */
    val iconRes: Int
        get() = when (main) {
            "Clear" -> R.drawable.ic_weather_clear
            "Clouds" -> R.drawable.ic_weather_clouds
            "Rain" -> R.drawable.ic_weather_rain
            "Drizzle" -> R.drawable.ic_weather_drizzle
            "Thunderstorm" -> R.drawable.ic_weather_thunderstorm
            "Snow" -> R.drawable.ic_weather_snow
            else -> R.drawable.ic_weather_mist
        }

    /** The condition's group in the app's language. */
    fun getMainDesc(context: Context): String = context.getString(
        when (main) {
            "Clear" -> R.string.App_Weather_Clear
            "Clouds" -> R.string.App_Weather_Clouds
            "Rain" -> R.string.App_Weather_Rain
            "Drizzle" -> R.string.App_Weather_Drizzle
            "Thunderstorm" -> R.string.App_Weather_Thunderstorm
            "Snow" -> R.string.App_Weather_Snow
            else -> R.string.App_Weather_Mist
        }
    )
}
