package com.telrenia.android.localnews.network.event

import com.telrenia.analysis.AnalysisTracker

/** Analysis event: a core page was shown (name) from a source. */
data class CoreBusinessEvent(val name: String, val source: String) {
    companion object {
        @JvmStatic
        fun onEvent(name: String, source: String) {
            AnalysisTracker.logEvent(CoreBusinessEvent(name, source))
        }
    }
}
