/*
 * Builds one page of a preference category's news and posts it to shortsLiveData. Items come from
 * getPreferenceNewsList by category id, blocked news is dropped, and each rest becomes a
 * NorPostItem for the Post type or a CommonNewsItem otherwise. The caller's NewsLiveData is filled
 * in place, and shortsHasMore is set true on every call.
 */
package app.home

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.NewsCategory
import app.dimen.BlockUserHelper

class PreferenceNewsCoroutine(
    private val page: Int,
    private val data: NewsLiveData,
    private val category: NewsCategory,
    private val viewModel: NewsViewModel
) {
    suspend fun invokeSuspend() {
        val isFirstPage = page == 0
        val categoryNews = viewModel.repository.getPreferenceNewsList(category.id, isFirstPage)
        val visibleNews = ArrayList<News>()
        for (news in categoryNews) {
            if (!BlockUserHelper.isNewsBlocked(news)) {
                visibleNews.add(news)
            }
        }
        val newsModels = ArrayList<NewsModel>(visibleNews.size)
        val iterator = visibleNews.iterator()
        // The loop exits only through the else branch, once the iterator is exhausted.
        while (true) {
            if (iterator.hasNext()) {
                val next = iterator.next()
                newsModels.add(
                    if (next.objType == ObjTypeEnum.Post.type) {
                        next.realPostContent
                        NewsModel.NorPostItem(next)
                    } else NewsModel.CommonNewsItem(next)
                )
            } else {
                category.toString()
                data.loadKey = 2
                // noNetWork is set whenever no visible item remains, including when every returned
                // item was blocked.
                data.noNetWork = newsModels.isEmpty()
                data.news = newsModels
                viewModel.shortsHasMore = true
                viewModel.shortsLiveData.postValue(data)
                return
            }
        }
    }
}
