package com.telrenia.android.localnews.network.rsp

/** An earthquake report and the latest report, which may be a newer one. */
data class EarthquakeInfo(
    val info: EarthquakeDetail? = null,
    val latestInfo: EarthquakeDetail? = null
)
