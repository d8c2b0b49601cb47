// Stand-in for the maker's analytics SDK config (not served): whether the tracker is started and may take events.
package com.telrenia.analysis

object AnalysisConfig {
    @JvmStatic val initialized: Boolean
        get() = AnalysisTracker.initialized

    @JvmStatic val enabled: Boolean
        get() = AnalysisTracker.initialized && !AnalysisTracker.disabled
}
