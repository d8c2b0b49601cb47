package com.telrenia.android.localnews.network.event

import com.telrenia.analysis.AnalysisTracker

/** Analysis event: a local service page failed to load. */
data class LocalServiceEvent(val serviceId: String, val url: String) {
    companion object {
        @JvmStatic
        fun onLocalServiceFail(serviceId: String, url: String) {
            AnalysisTracker.logEvent(LocalServiceEvent(serviceId, url))
        }
    }
}
