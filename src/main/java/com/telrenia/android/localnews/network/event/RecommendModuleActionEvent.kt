package com.telrenia.android.localnews.network.event

import com.telrenia.analysis.AnalysisTracker
import com.telrenia.android.localnews.model.News

/**
 * Analysis event: a recommendation module (page, module) was shown or clicked (action) with an
 * item. A "show" is reported once per page, module and item until clearHasReportShow(page, resId).
 */
data class RecommendModuleActionEvent(val page: String, val module: String, val action: String, val newsId: Long, val resId: Int) {
    companion object {
        private const val SHOW = "show"
        private val reportedShows = HashSet<String>()

        @JvmStatic
        fun onEvent(page: String, module: String, action: String, news: News) {
            if (action == SHOW) {
                val added = synchronized(reportedShows) { reportedShows.add("$page:${news.resId}:$module:${news.newsId}") }
                if (!added) return
            }
            AnalysisTracker.logEvent(RecommendModuleActionEvent(page, module, action, news.newsId, news.resId))
        }

        /** A news item opened from a recommendation; sourceId is the item it was recommended with. */
        @JvmStatic
        fun onNewsEvent(newsId: Long, sourceId: Long?) {
            AnalysisTracker.logEvent(RecommendModuleActionEvent("Detail", "recommend", "open", newsId, (sourceId ?: 0L).toInt()))
        }

        /** Lets the shows of a page (of one item list, resId, when given) be reported again. */
        @JvmStatic
        fun clearHasReportShow(page: String, resId: Int? = null) {
            val prefix = if (resId == null) "$page:" else "$page:$resId:"
            synchronized(reportedShows) { reportedShows.removeAll { it.startsWith(prefix) } }
        }
    }
}
