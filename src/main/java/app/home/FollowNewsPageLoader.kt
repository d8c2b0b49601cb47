/*
 * Handles one fetched page of followed news. On page 1 it first clears the cached follow news. It
 * then stores the page, rebuilds the whole visible list from the cache and posts it through
 * followLiveData with the page's nextPage as the new key.
 */
package app.home

import com.telrenia.android.localnews.model.FollowNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.PageResponse
import app.dimen.BlockUserHelper
import kotlin.jvm.internal.Ref

internal class FollowNewsPageLoader(
    private val loadKey: Int,
    private val viewModel: NewsViewModel,
    private val data: NewsLiveData,
    private val followMedia: Ref.ObjectRef<NewsModel.FollowMediaItem>
) {
    suspend operator fun invoke(page: PageResponse<News>) {
        if (loadKey == 1) {
            viewModel.repository.deleteAllFollowNews()
        }
        // This is true when nextPage equals the requested key, for example page 2 returning
        // nextPage 2, and then no bottom item is added.
        viewModel.isFirstLoad = page.nextPage != loadKey
        val list = page.list
        // An empty page posts only the header, if there is one, and replaces any items shown
        // before.
        if (list.isNullOrEmpty()) {
            data.news = buildList<NewsModel> {
                followMedia.element?.let { add(it) }
            }
            data.loadKey = page.nextPage
            viewModel.followLiveData.postValue(data)
            return
        }
        viewModel.repository.insertFollowNews(page.list.map {
            FollowNews(it.newsId, it.mediaId, it.resId)
        })
        page.list.forEach { news ->
            viewModel.repository.saveNews(news)
        }
        // Skip news hidden by the user's block list
        val commonItems =
            viewModel.repository.selectAllFollowNews().filter { news -> !BlockUserHelper.isNewsBlocked(news) }
                .map {
                    NewsModel.CommonNewsItem(it)
                }

        // The list is built from the whole cache, not just this page, so earlier pages stay in it.
        data.news = buildList<NewsModel> {
            addAll(commonItems)
            if (!viewModel.isFirstLoad) {
                add(
                    NewsModel.BottomItem("")
                )
            }
            // The header goes to index 0, ahead of the news and the bottom item.
            followMedia.element?.let { add(0, it) }
        }
        data.loadKey = page.nextPage
        viewModel.followLiveData.postValue(data)
    }

}
