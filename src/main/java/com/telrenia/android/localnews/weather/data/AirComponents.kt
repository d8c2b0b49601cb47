package com.telrenia.android.localnews.weather.data

/** Air pollutants (µg/m³). */
data class AirComponents(
    val pm25: Double = 0.0
) {
    /** The US air quality index for the PM2.5 value (linear between the EPA breakpoints). */
    fun changePmToAqi(): Double {
        val c = pm25.coerceAtLeast(0.0)
        for (i in 1 until PM.size) {
            if (c <= PM[i]) return AQI[i - 1] + (AQI[i] - AQI[i - 1]) * (c - PM[i - 1]) / (PM[i] - PM[i - 1])
        }
        return AQI.last()
    }

    companion object {
        private val PM = doubleArrayOf(0.0, 12.0, 35.4, 55.4, 150.4, 250.4, 350.4, 500.4)
        private val AQI = doubleArrayOf(0.0, 50.0, 100.0, 150.0, 200.0, 300.0, 400.0, 500.0)
    }
}
