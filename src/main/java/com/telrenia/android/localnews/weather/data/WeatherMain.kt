package com.telrenia.android.localnews.weather.data

/** Temperatures (Fahrenheit), humidity (%), pressure (hPa) and dew point of a forecast. */
data class WeatherMain(
    val temp: Double = 0.0,
    val tempMin: Double = 0.0,
    val tempMax: Double = 0.0,
    val humidity: Double? = null,
    val pressure: Double? = null,
    val dewPoint: Double? = null
) {
    val tempDes: String get() = WeatherConst.show(temp).toString()
    val maxTempDes: String get() = WeatherConst.show(tempMax).toString()
    val maxTempWithUnit: String get() = "${WeatherConst.show(tempMax)}\u00b0"
    val minTempWithUnit: String get() = "${WeatherConst.show(tempMin)}\u00b0"
    val dewPointDes: String get() = dewPoint?.let { WeatherConst.show(it).toString() } ?: ""

    /** "max°/min°" with the unit once at the end. */
    val rangTempDesOneUnit: String
        get() = "${WeatherConst.show(tempMax)}\u00b0/${WeatherConst.show(tempMin)}${WeatherConst.unit}"
}
