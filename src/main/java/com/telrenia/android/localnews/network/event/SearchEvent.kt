package com.telrenia.android.localnews.network.event

import com.telrenia.analysis.AnalysisTracker

/** Analysis event: a search (type: what was searched) for text. */
data class SearchEvent(val type: String, val text: String) {
    companion object {
        @JvmStatic
        fun onSearchEvent(type: String, text: String) {
            AnalysisTracker.logEvent(SearchEvent(type, text))
        }
    }
}
