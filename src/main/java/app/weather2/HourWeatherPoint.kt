package app.weather2

data class HourWeatherPoint(
    val time: String,
    val weatherRes: Int,
    val temperature: Int
) {
    /**
     * These are not constructor properties, so equals, hashCode and copy ignore them.
     */
    var windSpeed: Float = 0f

    /** Where the chart draws the point. */
    var x: Float = 0f
    var y: Float = 0f
    var pressure: Float = 0f
}
