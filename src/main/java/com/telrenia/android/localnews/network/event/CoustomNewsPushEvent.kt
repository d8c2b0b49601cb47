package com.telrenia.android.localnews.network.event

import com.telrenia.analysis.AnalysisTracker

/** Analysis event: a news push arrived or was shown (action). */
data class CoustomNewsPushEvent(val action: String, val newsId: String) {
    companion object {
        @JvmStatic
        fun onPushEvent(action: String, newsId: String) {
            AnalysisTracker.logEvent(CoustomNewsPushEvent(action, newsId))
        }
    }
}
