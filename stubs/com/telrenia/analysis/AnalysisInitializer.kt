// Stand-in for the maker's analytics SDK start-up (not served): starts the recording tracker.
package com.telrenia.analysis

import android.content.Context

object AnalysisInitializer {
    @JvmStatic
    fun init(context: Context) {
        AnalysisTracker.instance.initialize(null)
        AnalysisTracker.isReady = true
    }
}
