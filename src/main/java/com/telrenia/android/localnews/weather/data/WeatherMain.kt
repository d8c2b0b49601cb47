package com.telrenia.android.localnews.weather.data

import android.content.Context
import com.telrenia.android.localnews.R

/** Temperatures (Fahrenheit), humidity (%), pressure (hPa), dew point and air quality index of a forecast. */
data class WeatherMain(
    val temp: Double = 0.0,
    val tempMin: Double = 0.0,
    val tempMax: Double = 0.0,
    val humidity: Double? = null,
    val pressure: Double? = null,
    val dewPoint: Double? = null,
    val aqi: Int? = null
) {
    /** The air quality index's level (US scale), empty when unknown. */
    fun getAqi(context: Context): String {
        val index = aqi ?: return ""
        return context.getString(
            when {
                index <= 50 -> R.string.App_Weather_Aqi_Good
                index <= 100 -> R.string.App_Weather_Aqi_Moderate
                index <= 150 -> R.string.App_Weather_Aqi_Sensitive
                index <= 200 -> R.string.App_Weather_Aqi_Unhealthy
                index <= 300 -> R.string.App_Weather_Aqi_VeryUnhealthy
                else -> R.string.App_Weather_Aqi_Hazardous
            }
        )
    }

    /** How the humidity feels, or null when unknown. */
    fun getHumidityDes(context: Context): String? {
        val value = humidity ?: return null
        return context.getString(
            when {
                value < 30 -> R.string.App_Weather_Humidity_Dry
                value <= 60 -> R.string.App_Weather_Humidity_Comfortable
                else -> R.string.App_Weather_Humidity_Humid
            }
        )
    }

    val tempDes: String get() = WeatherConst.show(temp).toString()
    val maxTempDes: String get() = WeatherConst.show(tempMax).toString()
    val minTempDes: String get() = WeatherConst.show(tempMin).toString()
    val maxTempWithUnit: String get() = "${WeatherConst.show(tempMax)}\u00b0"
    val minTempWithUnit: String get() = "${WeatherConst.show(tempMin)}\u00b0"
    val dewPointDes: String get() = dewPoint?.let { WeatherConst.show(it).toString() } ?: ""

    /** "max°/min°" with the unit once at the end. */
    val rangTempDesOneUnit: String
        get() = "${WeatherConst.show(tempMax)}\u00b0/${WeatherConst.show(tempMin)}${WeatherConst.unit}"
}
