/*
 * Logs one analysis event for a follow or unfollow of several categories at once.
 */
package com.telrenia.android.localnews.network.event

import com.telrenia.analysis.AnalysisTracker

/** Analysis event: categories were followed or unfollowed (action). */
data class FollowCategoryEvent(val categoryIds: List<Int>, val action: String) {
    companion object {
        @JvmStatic
        fun onEvent(categoryIds: List<Int>, action: String) {
            // An empty id list is still logged.
            AnalysisTracker.logEvent(FollowCategoryEvent(categoryIds, action))
        }
    }
}
