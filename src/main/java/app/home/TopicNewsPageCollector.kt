/*
 * Handles a successful topic-news page. When the keyword is empty, it first deletes the stored
 * topic news. It then saves the response token as the keyword and posts the whole stored topic
 * list, minus blocked news, to topicListLiveData.
 */
package app.home

import android.text.TextUtils
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.TopicNews
import com.telrenia.android.localnews.network.req.PageResponse
import app.dimen.BlockUserHelper

class TopicNewsPageCollector(
    private val viewModel: NewsViewModel,
    private val data: NewsLiveData
) : suspend (PageResponse<News>) -> Unit {
    override suspend fun invoke(value: PageResponse<News>) {
        if (TextUtils.isEmpty(viewModel.keyword)) {
            viewModel.repository.deleteTopicNews()
        }
        val topicId = value.topicId
        viewModel.keyword = value.token
        // topicFirstLoad ends up true only while the response still carries a token.
        viewModel.topicFirstLoad = !TextUtils.isEmpty(value.token)

        data.loadKey = value.nextPage
        // An empty page posts an empty list, after any delete for an empty keyword has already
        // run.
        if (value.list.isNullOrEmpty()) {
            data.news = mutableListOf()
            viewModel.topicListLiveData.postValue(data)
            return
        }
        val topic = value.list.map { news ->
            TopicNews(news.newsId, news.resId)
        }
        viewModel.repository.insertTopicNews(topic)
        // Each news is tagged with the response's topicId before it is inserted.
        value.list.map {
            it.topicId = topicId
            viewModel.repository.insertNews(it)
        }

        val topicNews = viewModel.repository.getTopicNews()
            .filter {
                !BlockUserHelper.isNewsBlocked(it)
            }.map {
                NewsModel.CommonNewsItem(it)
            }
        data.news = topicNews
        viewModel.topicListLiveData.postValue(data)
    }
}
