/*
 * Turns a located city into one analysis event, logged as soon as onEvent is called.
 */
package com.telrenia.android.localnews.network.event

import com.telrenia.analysis.AnalysisTracker

/** Analysis event: the user's city was located. */
data class CityLocationEvent(val lng: Double, val lat: Double, val cityName: String, val adminCode: String, val stateName: String) {
    companion object {
        /**
         * JvmStatic lets Java callers reach onEvent on the class itself, without Companion.
         */
        @JvmStatic
        fun onEvent(lng: Double, lat: Double, cityName: String, adminCode: String, stateName: String) {
            AnalysisTracker.logEvent(CityLocationEvent(lng, lat, cityName, adminCode, stateName))
        }
    }
}
