/*
 * Loads one page of a news category's preference list, either from the network or from the
 * repository cache, and posts it to the view model's shortsLiveData. While shortsHasMore is true,
 * the request goes through NewsApiHolder.fetchWithRetry with the current searchWord.
 * PreferenceNewsPageCollector handles a received page and PreferenceNewsFailHandler handles a
 * failure. Once shortsHasMore is false, the cached list is posted instead. Paging state lives in
 * the view model (searchWord, shortsHasMore, shortsPage), so it carries over from one load to the
 * next.
 */
package app.home

import app.dimen.CoroutineErrorHandler
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.NewsCategory
import androidx.lifecycle.viewModelScope
import app.user.NewsApiHolder
import com.telrenia.android.localnews.network.req.PreferenceNewsReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import request.ExceptionFilter
import request.RetryConfig
import app.dimen.Logger2
import java.util.concurrent.CancellationException

class PreferenceNewsLoader(
    private val loadIndex: Int,
    private val viewModel: NewsViewModel,
    private val category: NewsCategory
) {
    suspend fun load() {
        //刷新重置数据
        if (loadIndex == 0) {
            viewModel.run {
                // Clearing the token and setting shortsHasMore back to true makes a refresh reach
                // the network, even after an earlier load fell back to the cache.
                searchWord = ""
                shortsHasMore = true
            }
        }
        // 从网络加载
        if (viewModel.shortsHasMore) {
            // Errors thrown out of fetchWithRetry are logged under "getPreferenceNews" instead of
            // leaving load().
            runCatching {
                // The fail handler and the page collector both receive this same object, so
                // whichever runs fills and posts it.
                val liveData = NewsLiveData(mutableListOf(), loadIndex)
                NewsApiHolder.fetchWithRetry(
                    NewsApiHolder.fetchAsFlow { it.fetchCategoryNews(PreferenceNewsReq(category.id, viewModel.searchWord)) },
                    RetryConfig(true, object : ExceptionFilter {
                        override fun filter(e: Throwable): Boolean {
                            return e is CancellationException
                        }
                    }),
                    PreferenceNewsFailHandler(viewModel, category, loadIndex, liveData),
                    PreferenceNewsPageCollector(loadIndex, liveData, category, viewModel)
                )
            }.onFailure {
                Logger2.logError("getPreferenceNews", it)
            }
        } else {
            val liveData = NewsLiveData(mutableListOf(), loadIndex)
            //走本地缓存
            val localPreferenceNews = viewModel.repository
                .getPreferenceNewsList(category.id, false)
            // Each cached news becomes a NorPostItem when its objType equals the Post type, and a
            // CommonNewsItem otherwise.
            liveData.news = localPreferenceNews.map { news ->
                if (news.objType == ObjTypeEnum.Post.type) {
                    val realPostContent = news.realPostContent
                    NewsModel.NorPostItem(news)
                } else {
                    NewsModel.CommonNewsItem(news)
                }
            }
            liveData.loadKey = loadIndex
            // Keeps paging closed, so later non-refresh loads also read the cache until a
            // loadIndex of 0 reopens it.
            viewModel.shortsHasMore = false
            viewModel.shortsLiveData.postValue(liveData)
        }
    }

    /**
     * A failed page is sent again while shortsPage, which RetryPreferenceNews counts up, is below
     * 3; after that the count starts over and the category's cached news is shown.
     */
    class PreferenceNewsFailHandler(
        private val viewModel: NewsViewModel,
        private val category: NewsCategory,
        private val loadIndex: Int,
        private val liveData: NewsLiveData
    ) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            // The decision runs on a new IO coroutine in viewModelScope, so invoke returns at
            // once.
            viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                if (viewModel.shortsPage < 3) {
                    RetryPreferenceNews(viewModel, category).run()
                } else {
                    viewModel.shortsPage = 0
                    PreferenceNewsCoroutine(loadIndex, liveData, category, viewModel).invokeSuspend()
                }
            }
        }
    }
}
