package com.telrenia.android.localnews.network.event

import com.telrenia.analysis.AnalysisTracker

/** Analysis event: a newsletter push (a news item) was shown. */
data class NewsletterEvent(val newsId: Long, val resId: Int, val source: String) {
    companion object {
        @JvmStatic
        fun onShowEvent(newsId: Long, resId: Int, source: String) {
            AnalysisTracker.logEvent(NewsletterEvent(newsId, resId, source))
        }
    }
}
