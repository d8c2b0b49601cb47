/*
 * Holds one day's forecast row, with chart ratios and extras set after construction. The formatted
 * temperatures show the stored value when WeatherConst.getWeatherUnitF() returns 0 and otherwise
 * convert it with (t − 32) × 5 / 9, rounded.
 */
package app.weather2

import com.telrenia.android.localnews.weather.data.WeatherConst
import kotlin.math.roundToInt

data class DayWeatherData(
    val time: String,
    val weatherRes: Int,
    val minTemperature: Int,
    val maxTemperature: Int
) {
    var precipitation: Double = 0.0
    var humidity: Double = 0.0

    /** Where the day's bar ends lie in the week's range: 0 the warmest, 1 the coldest. */
    var minRatio: Double = 0.0
    var maxRatio: Double = 0.0

    /**
     * For example, 50 with a nonzero flag gives 18 × 5 / 9.0 = 10.0, which is shown as "10°".
     */
    val formatMaxTemperature
        get() = if (WeatherConst.getWeatherUnitF() == 0) "${maxTemperature}°" else "${((maxTemperature - 32) * 5 / 9.0).roundToInt()}°"

    val formatMinTemperature
        get() = if (WeatherConst.getWeatherUnitF() == 0) "${minTemperature}°" else "${((minTemperature - 32) * 5 / 9.0).roundToInt()}°"
}
