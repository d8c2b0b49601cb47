/*
 * Handles a successful preference-news page. It updates the view model's paging state from the
 * response, stores the news and their category links in the repository, and posts the category's
 * stored list through shortsLiveData. On a refresh (loadIndex 0), it first counts how many
 * returned ids are new and reports that count with NewsRefreshEvent. It then clears the category's
 * stored links. The posted list is reread from the repository, not taken from the response, with
 * blocked news removed.
 */
package app.home

import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PreferenceNews
import com.telrenia.android.localnews.network.event.NewsRefreshEvent
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.NewsCategory
import app.dimen.BlockUserHelper

class PreferenceNewsPageCollector(
    private val loadIndex: Int,
    private val liveData: NewsLiveData,
    private val category: NewsCategory,
    private val viewModel: NewsViewModel
) : suspend (PageResponse<News>) -> Unit {

    override suspend fun invoke(value: PageResponse<News>) {
        // Resetting to 0 means a later failure starts the fail handler's retry count from zero.
        viewModel.shortsPage = 0
        viewModel.searchWord = value.token
        // A non-empty token keeps shortsHasMore true, so the next load() goes to the network again.
        viewModel.shortsHasMore = value.token.isNotEmpty()

        liveData.loadKey = value.nextPage
        val newsList = value.list
        // An empty page posts an empty list and leaves the repository untouched.
        if (newsList.isNullOrEmpty()) {
            liveData.news = mutableListOf()
            viewModel.shortsLiveData.postValue(liveData)
            return
        }
        val collNewsIds = mutableListOf<Long>()
        // Ids are reset before the mapping below, so collNewsIds and the PreferenceNews rows use
        // the reset values.
        value.list.forEach { news ->
            news.resetNewsId()
        }
        val preferenceNews = value.list.map { news ->
            collNewsIds.add(news.newsId)
            PreferenceNews(news.newsId, category.id, category.name, news.resId)
        }

        if (loadIndex == 0) {
            //统计新增数据
            val localPreferenceNews = viewModel.repository.getLatestPreferenceNews(value.list.size)
            // Example: a page of 10 whose ids match 4 of the latest 10 stored rows gives 10 - 4 =
            // 6. With nothing stored, the whole page counts.
            val diffCount = if (localPreferenceNews.isEmpty()) {
                value.list.size
            } else {
                val count = localPreferenceNews.count { ln ->
                    collNewsIds.contains(ln.newsId)
                }
                collNewsIds.size - count
            }
            if (diffCount > 0) {
                NewsRefreshEvent.onEvent(diffCount, category.name)
            }
            // Clearing comes after the count, because the count needs the old rows.
            viewModel.repository.clearPreferenceNews(category.id)
        }
        viewModel.repository.insertPreferenceNews(preferenceNews)

        value.list.map { news ->
            viewModel.repository.insertNews(news)
        }
        val collection =
            viewModel.repository.getPreferenceNewsList(category.id, loadIndex == 0).filter {
                !BlockUserHelper.isNewsBlocked(it)
            }
        val newsListModels = collection.map { news ->
            if (news.objType == ObjTypeEnum.Post.type) {
                val realPostContent = news.realPostContent
                NewsModel.NorPostItem(news)
            } else {
                NewsModel.CommonNewsItem(news)
            }
        }
        val result = mutableListOf<NewsModel>()
        result.addAll(newsListModels)
        // The bottom item is added only when the response carried no further token.
        if (!viewModel.shortsHasMore) {
            result.add(NewsModel.BottomItem(""))
        }
        liveData.news = result
        viewModel.shortsLiveData.postValue(liveData)
    }
}
