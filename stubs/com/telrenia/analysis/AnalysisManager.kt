// Stand-in for the maker's analytics SDK manager (not served): reports whether the tracker is started.
package com.telrenia.analysis

object AnalysisManager {
    @JvmStatic val isInitialized: Boolean
        get() = AnalysisTracker.initialized
}
