/*
 * Reports a news item as false. It sets isFake on the item and saves it through NewsRepository. In
 * the same suspend call, it sends a report whose endpoint and fields depend on the item's objType.
 * The caller waits for the whole sequence.
 */
package com.telrenia.android.localnews.widget

import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import app.repository.NewsRepository

class ReportFakeNewsJob(private val news: News) {
    suspend fun reportNewsFalse() {
        news.isFake = 1 // fake flag
        NewsRepository.updateNewsFake(news)
        NewsApiHolder.collectAll {
            val mutableMapOf = HashMap<String, String>()
            // Each branch sends news_id plus one more field. Posts send the user content and
            // discussions send the election content, with missing content sent as an empty string.
            // Every other type sends the link URL.
            when (news.objType) {
                ObjTypeEnum.Post.type -> {
                    mutableMapOf["news_id"] = news.newsId.toString()
                    mutableMapOf["content"] = news.userContent?.content ?: ""
                    submitUgcContentFeedback(mutableMapOf)
                }
                ObjTypeEnum.Discuss.type -> {
                    mutableMapOf["news_id"] = news.newsId.toString()
                    mutableMapOf["content"] = news.electionContent?.content ?: ""
                    submitElectionContentFeedback(mutableMapOf)
                }
                else -> {
                    mutableMapOf["news_id"] = news.newsId.toString()
                    mutableMapOf["news_url"] = news.linkUrl
                    reportUntruthNews(mutableMapOf)
                }
            }
        }
    }
}
