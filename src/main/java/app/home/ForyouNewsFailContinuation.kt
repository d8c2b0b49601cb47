/*
 * Fallback after a failed For you load: reads stored news from the repository, wraps each item by
 * its type, fills the given NewsLiveData and posts it.
 */
package app.home

import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import kotlinx.coroutines.CoroutineScope

/** After the For you feed failed, posts the stored news list instead. */
class ForyouNewsFailContinuation(
    private val viewModel: NewsViewModel,
    private val data: NewsLiveData
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val newsList = viewModel.repository.fetchLocalNews(true)
        // Post-type items become NorPostItem and all others CommonNewsItem, so the order and count
        // follow the stored list.
        val list: List<NewsModel> = newsList.map { news ->
            if (news.objType == ObjTypeEnum.Post.type) {
                news.realPostContent
                NewsModel.NorPostItem(news)
            } else {
                NewsModel.CommonNewsItem(news)
            }
        }
        data.loadKey = 2
        // Zero stored items sets noNetWork to true.
        data.noNetWork = list.isEmpty()
        data.news = list
        viewModel.localHasMore = true
        viewModel.localNewsLiveData.postValue(data)
    }
}
