package com.telrenia.android.localnews.network.event

import com.telrenia.analysis.AnalysisTracker
import com.telrenia.android.localnews.model.News

/** Analysis event: an article shown as a web page was read. */
data class WebNewsEvent(val newsId: Long) {
    companion object {
        @JvmStatic
        fun onWebNewsEvent(news: News) {
            AnalysisTracker.logEvent(WebNewsEvent(news.newsId))
        }
    }
}
