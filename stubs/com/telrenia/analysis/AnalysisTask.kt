// Stand-in for the maker's analytics SDK user-change task (not served): records that the session's user changed.
package com.telrenia.analysis

import android.content.Context

class AnalysisTask(
    private val tracker: AnalysisTracker,
    private val context: Context?,
    private val userId: String,
    private val changed: Boolean,
) : Runnable {
    override fun run() {
        if (changed) AnalysisTracker.logEvent("user_id", mapOf("user_id" to userId))
    }
}
