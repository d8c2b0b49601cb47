/*
 * Sealed set of feed entries: latest-record text, a pushed news item, or a recommendation notice.
 */
package app.feed

import com.telrenia.android.localnews.model.News

sealed class FeedItem {
    data class LatestRecord(val content: String = "") : FeedItem()
    data class PushNews(val news: News) : FeedItem()
    data class RecommendNewsNotice(val str: String = "") : FeedItem()
}
