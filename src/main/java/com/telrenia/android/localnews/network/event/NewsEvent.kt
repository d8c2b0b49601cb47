/*
 * Builds news analysis events from a News item: the interaction overloads log only id, type and
 * action with empty reading fields, while onNewsReadEvent fills in page, position, stay time,
 * progress and web content under the action "read".
 */
package com.telrenia.android.localnews.network.event

import com.telrenia.analysis.AnalysisTracker
import com.telrenia.android.localnews.model.News

/** Analysis event: the user acted on a news item (action), or read one (page, position, stay, progress). */
data class NewsEvent(
    val newsId: Long,
    val objType: Int,
    val action: String,
    val page: String = "",
    val position: String = "",
    val stayTime: Long = 0,
    val readProgress: Int = 0,
    val webContent: Int = 0
) {
    companion object {
        @JvmStatic
        fun onNewsEvent(news: News?, action: NewsInterActiveEnum) {
            // The enum's name, such as ActionShare, becomes the action string.
            onNewsEvent(news, action.name)
        }

        @JvmStatic
        fun onNewsEvent(news: News?, action: String) {
            // A null item logs nothing.
            if (news == null) return
            AnalysisTracker.logEvent(NewsEvent(news.newsId, news.objType, action))
        }

        @JvmStatic
        fun onNewsReadEvent(page: String, position: String, news: News, stayTime: Long, readProgress: Int, webContent: Int) {
            AnalysisTracker.logEvent(NewsEvent(news.newsId, news.objType, "read", page, position, stayTime, readProgress, webContent))
        }
    }
}
