package com.telrenia.android.localnews.network.rsp

import com.google.gson.Gson

/** An area that felt an earthquake, with the intensity level felt there. */
data class EarthquakeAffectedArea(
    val level: String = "",
    val fullAreaName: String = ""
) {
    companion object {
        private val gson = Gson()

        fun parse(json: String): EarthquakeAffectedArea = gson.fromJson(json, EarthquakeAffectedArea::class.java)

        fun fromMap(map: Map<String, Any?>): EarthquakeAffectedArea =
            EarthquakeAffectedArea(map["level"]?.toString() ?: "", map["fullAreaName"]?.toString() ?: "")
    }
}
