package com.telrenia.android.localnews.network.event

import com.telrenia.analysis.AnalysisTracker

/** Analysis event: a feed refresh brought count items (type: which feed). */
data class NewsRefreshEvent(val count: Int, val type: String) {
    companion object {
        @JvmStatic
        fun onEvent(count: Int, type: String) {
            AnalysisTracker.logEvent(NewsRefreshEvent(count, type))
        }
    }
}
