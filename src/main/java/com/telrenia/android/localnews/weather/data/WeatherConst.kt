package com.telrenia.android.localnews.weather.data

/** The temperature unit the weather screens show: 0 Fahrenheit (the server's unit), 1 Celsius. */
object WeatherConst {
    const val UNIT_F = 0
    const val UNIT_C = 1

    private var unitType = UNIT_F

    /** The unit sign shown after temperatures. */
    @JvmStatic
    val unit: String
        get() = if (unitType == UNIT_C) "\u2103" else "\u2109"

    @JvmStatic
    fun changeUnit(type: Int) {
        unitType = type
    }

    @JvmStatic
    fun getWeatherUnitF(): Int = unitType

    /** A temperature in Fahrenheit as the current unit shows it, rounded. */
    @JvmStatic
    fun show(fahrenheit: Double): Int =
        if (unitType == UNIT_C) Math.round((fahrenheit - 32) * 5 / 9).toInt() else Math.round(fahrenheit).toInt()
}
