/*
 * Logs one analysis event per push received, with every field passed through as a string
 * unchanged.
 */
package com.telrenia.android.localnews.network.event

import com.telrenia.analysis.AnalysisTracker

/** Analysis event: a push of a kind (noticeType) arrived. */
data class FCMReceiverEvent(
    val noticeType: String,
    val inForeground: String,
    val orientation: String,
    val pushId: String,
    val isLogin: String,
    val level: String
) {
    companion object {
        /**
         * Each call logs a new event, so a push handled twice is reported twice.
         */
        @JvmStatic
        fun onFcmReceiverEvent(noticeType: String, inForeground: String, orientation: String, pushId: String, isLogin: String, level: String) {
            AnalysisTracker.logEvent(FCMReceiverEvent(noticeType, inForeground, orientation, pushId, isLogin, level))
        }
    }
}
