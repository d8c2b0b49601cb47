package com.telrenia.android.localnews.network.event

import com.telrenia.analysis.AnalysisTracker

/** Analysis event: a core function (name) was used. */
data class CoreFunctionUseEvent(val name: String) {
    companion object {
        @JvmStatic
        fun onCoreEvent(name: String) {
            AnalysisTracker.logEvent(CoreFunctionUseEvent(name))
        }
    }
}
