// Stand-in for the maker's analytics SDK install-referrer callback (not served): records the referrer it is handed.
package com.telrenia.analysis

class AnalysisCallback(private val tracker: AnalysisTracker.Companion) {
    fun onReferrer(referrer: String) {
        tracker.logEvent("install_referrer", mapOf("referrer" to referrer))
    }
}
