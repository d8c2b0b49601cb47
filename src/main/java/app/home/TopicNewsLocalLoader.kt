/*
 * Posts the repository's stored topic news to topicListLiveData as common items. It sets noNetWork
 * when nothing is stored and sets topicFirstLoad to true.
 */
package app.home

import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

class TopicNewsLocalLoader(private val viewModel: NewsViewModel, private val data: NewsLiveData) {

    suspend fun load() {
        val topicNews =
            viewModel.repository.getTopicNews()
                .map { NewsModel.CommonNewsItem(it) }
        data.noNetWork = topicNews.isEmpty()
        data.news = topicNews
        viewModel.topicFirstLoad = true
        viewModel.topicListLiveData.postValue(data)
    }
}
