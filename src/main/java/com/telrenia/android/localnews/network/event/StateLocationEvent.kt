/*
 * Turns a located state, its admin code and name, into one analysis event logged when onEvent is
 * called.
 */
package com.telrenia.android.localnews.network.event

import com.telrenia.analysis.AnalysisTracker

/** Analysis event: the user's state was located. */
data class StateLocationEvent(val adminCode: String, val stateName: String) {
    companion object {
        @JvmStatic
        fun onEvent(adminCode: String, stateName: String) {
            AnalysisTracker.logEvent(StateLocationEvent(adminCode, stateName))
        }
    }
}
