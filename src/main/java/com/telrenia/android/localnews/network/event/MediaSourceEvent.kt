/*
 * Logs one analysis event per call for media followed, blocked or unblocked.
 */
package com.telrenia.android.localnews.network.event

import com.telrenia.analysis.AnalysisTracker

/** Analysis event: media were followed, blocked or unblocked (action). */
data class MediaSourceEvent(val mediaNames: List<String>, val action: String) {
    /**
     * These are the action strings callers are meant to pass; onMediaSourceEvent does not check
     * action against them.
     */
    companion object {
        const val ACTION_FOLLOW = "follow"
        const val ACTION_BLOCK = "block"
        const val ACTION_UNBLOCK = "unblock"

        @JvmStatic
        fun onMediaSourceEvent(mediaNames: List<String>, action: String) {
            AnalysisTracker.logEvent(MediaSourceEvent(mediaNames, action))
        }
    }
}
