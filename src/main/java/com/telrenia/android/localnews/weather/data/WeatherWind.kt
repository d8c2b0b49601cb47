/*
 * Turns a wind speed and bearing into localized text through the App_Weather_Wind string, with the
 * speed rounded to a whole number.
 */
package com.telrenia.android.localnews.weather.data

import android.content.Context
import com.telrenia.android.localnews.R

/** Wind speed (mph) and direction (degrees, 0 from the north). */
data class WeatherWind(
    val speed: Double = 0.0,
    val deg: Int = 0
) {
    /** "5 mph NE". */
    fun getWindDes(context: Context): String {
        val directions = intArrayOf(
            R.string.App_Weather_Dir_N, R.string.App_Weather_Dir_NE, R.string.App_Weather_Dir_E, R.string.App_Weather_Dir_SE,
            R.string.App_Weather_Dir_S, R.string.App_Weather_Dir_SW, R.string.App_Weather_Dir_W, R.string.App_Weather_Dir_NW
        )
        // Each direction covers 45° centred on its bearing. 100° / 45 = 2.22 rounds to 2, which is
        // E. 350° gives 7.78, which rounds to 8 and floorMod wraps to 0, N. Negative degrees wrap
        // the same way.
        val direction = directions[Math.floorMod(Math.round(deg / 45.0).toInt(), 8)]
        return context.getString(R.string.App_Weather_Wind, Math.round(speed).toString(), context.getString(direction))
    }
}
