package com.telrenia.android.localnews.widget

import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import app.repository.NewsRepository
import app.support.AppHelper

class ReportFakeNewsJob(private val news: News) {
    suspend fun run() {
        // The local flag is stored before the request is made.
        news.isFake = 1 // fake flag
        NewsRepository.updateNewsFake(news)
        NewsApiHolder.collectAll { val api = this
            val mutableMapOf = HashMap<String, String>()
            // The endpoint depends on objType. Posts and discussions send their content, or an
            // empty string when it is absent. Other items send their link URL.
            when (news.objType) {
                ObjTypeEnum.Post.type -> {
                    mutableMapOf["news_id"] = news.newsId.toString()
                    mutableMapOf["content"] = news.userContent?.content ?: ""
                    api.submitUgcContentFeedback(mutableMapOf)
                }
                ObjTypeEnum.Discuss.type -> {
                    mutableMapOf["news_id"] = news.newsId.toString()
                    mutableMapOf["content"] = news.electionContent?.content ?: ""
                    api.submitElectionContentFeedback(mutableMapOf)
                }
                else -> {
                    mutableMapOf["news_id"] = news.newsId.toString()
                    mutableMapOf["news_url"] = news.linkUrl
                    api.reportUntruthNews(mutableMapOf)
                }
            }
        }
    }
}
