package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.EarthquakeIntensity

/** One earthquake report: where, when (timeStamp in ms), its largest intensity level and the areas that felt it. */
data class EarthquakeDetail(
    val id: String = "",
    val level: String = "",
    val placeText: String = "",
    val timeText: String = "",
    val timeStamp: Long = 0,
    val magnitudeText: String = "",
    val depthText: String = "",
    val coordinateText: String = "",
    val otherMessageText: String = "",
    val affectedAreas: List<EarthquakeAffectedArea> = emptyList(),
    val isNew: Boolean = false
) {
    val intensityEnum: EarthquakeIntensity
        get() = EarthquakeIntensity.fromLevel(level)
}
