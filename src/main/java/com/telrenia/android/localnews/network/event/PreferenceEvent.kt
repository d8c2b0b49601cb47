package com.telrenia.android.localnews.network.event

import com.telrenia.analysis.AnalysisTracker

/** Analysis event: the user saved their preferred categories. */
data class PreferenceEvent(val categories: List<Any?>) {
    companion object {
        @JvmStatic
        fun onPreferenceEvent(categories: List<Any?>) {
            AnalysisTracker.logEvent(PreferenceEvent(categories))
        }
    }
}
