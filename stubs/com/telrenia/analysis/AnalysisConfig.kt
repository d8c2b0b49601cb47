// Stand-in for the maker's analytics SDK config (not served): whether the tracker is started and not turned off.
package com.telrenia.analysis

object AnalysisConfig {
    @JvmStatic val enabled: Boolean
        get() = AnalysisTracker.initialized && !AnalysisTracker.disabled
}
