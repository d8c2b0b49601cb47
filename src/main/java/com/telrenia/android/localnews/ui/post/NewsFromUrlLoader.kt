/*
 * Turns a link URL into a news item and posts it on the view model's newsLiveData, or posts null
 * when the link cannot be used. load reads the code query parameter, then takes the news id and
 * type from PostQuoteActivity.entryCache or from a NewsApiHolder request, and NewsLoadService
 * posts the full content from its callback.
 */
package com.telrenia.android.localnews.ui.post

import android.net.Uri
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.req.NewsLoadService
import app.support.AppHelper
import app.post.NewsStateViewModel

class NewsFromUrlLoader(private val url: String, private val viewModel: NewsStateViewModel) {
    suspend fun load() {
        // A URL without a code parameter returns without posting anything, so observers keep their
        // current value. A code whose length is not 10 posts null.
        val code = Uri.parse(url).getQueryParameter("code") ?: return
        val liveData = viewModel.newsLiveData
        if (code.length != 10) {
            liveData.postValue(null)
            return
        }
        // cache to quote
        if (PostQuoteActivity.entryCache.containsKey(code)) {
            val entry = PostQuoteActivity.entryCache[code]
            // A key that maps to null still counts as cached, so null is posted and no request is
            // made.
            if (entry == null) {
                liveData.postValue(null)
                return
            }
            NewsLoadService.getFullContentNews(entry.newsId, entry.objType) { news ->
                viewModel.newsLiveData.postValue(news)
            }
            return
        }
        // request to quote
        val result = NewsApiHolder.collectAll {
            fetchNewsShareLinkParam(HashMap<String, Any>().apply {
                put("code", code)
            })
        }.response?.data
        if (result == null) {
            viewModel.newsLiveData.postValue(null)
            return
        }
        // verify
        if (result.objType != ObjTypeEnum.New.type && result.objType != ObjTypeEnum.Video.type) {
            viewModel.newsLiveData.postValue(null)
            return
        }
        // load the full news
        NewsLoadService.getFullContentNews(result.newsId, result.objType) {
            viewModel.newsLiveData.postValue(it)
        }
    }

}
