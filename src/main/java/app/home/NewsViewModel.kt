package app.home

import app.dimen.CoroutineErrorHandler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.isElectionRegion
import app.dimen.BlockUserHelper
import app.dimen.Logger2
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.location.CityLocator
import app.network.collectAll
import app.result.ExceptionFilter
import app.user.NewsApiHolder
import com.telrenia.android.localnews.core.eventbus.ForyouFirstPageNewsEvent
import com.telrenia.android.localnews.core.eventbus.NewLocalNewsEvent
import com.telrenia.android.localnews.model.ForyouNews
import com.telrenia.android.localnews.model.LocalNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.event.NewsRefreshEvent
import com.telrenia.android.localnews.network.req.LocalPageResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class NewsViewModel : ViewModel() {

    /**
     * Kotlin coroutine cancellation exceptions are this type, so the filter matches cancellation
     * apart from real failures.
     */
    private class CancellationFilter : ExceptionFilter {
        override fun filter(e: Throwable): Boolean = e is CancellationException
    }

    /**
     * Results go back through the view model and through the one-element arrays, which the caller
     * reads after fetch returns.
     */
    class LocalNewsFetcher(
        private val viewModel: NewsViewModel,
        private val loadIndex: Int,
        private val isEmpty: Array<Boolean>,
        private val innerHasMore: Array<Boolean>
    ) {

        suspend fun fetch(localResp: LocalPageResponse) {
            viewModel.apply {
                topicName = localResp.token
                localRetryCount = 0
                // A non-empty token means another page can be requested.
                hasLoaded = localResp.token.isNotEmpty()

                // Only the first page decides the empty state and the location mode.
                if (loadIndex == 0) {
                    isEmpty[0] = localResp.list?.isEmpty() ?: true
                    locationMode = localResp.empty
                }
                
                localResp.list?.size
                localResp.token
                // An empty page with a token posts an empty list and keeps paging open; with no
                // token, nothing is posted.
                if (localResp.list.isNullOrEmpty()) {
                    if (hasLoaded) {
                        postEmptyList(loadIndex)
                        innerHasMore[0] = true
                    }
                } else {
                    if (loadIndex == 0) {
                        // The first page replaces the stored first page before new items are
                        // saved.
                        repository.refreshLocalFirstPage()
                    }
                    // Ids are reset first so the LocalNews entries and the saved news share the
                    // same ids.
                    localResp.list.forEach { it.resetNewsId() }
                    val localEntities = localResp.list.map { LocalNews(it.newsId, it.resId) }
                    repository.saveLocalNews(localEntities)

                    localResp.list.forEach { news ->
                        if (needRefresh) {
                            val newsList = repository.deleteNews(news.newsId)
                            if (newsList == null) {
                                NewLocalNewsEvent(0).also {
                                    ViewModelStoreHolder.eventViewModel?.postEvent(
                                        false, NewLocalNewsEvent::class.java.name, it
                                    )
                                }
                                needRefresh = false
                            }
                        }
                        repository.saveNews(news)
                    }
                    // A non-empty page always ends with needRefresh cleared.
                    if (needRefresh) {
                        needRefresh = false
                    }
                }
            }
        }
    }

    private class ForYouNewsFetcher(
        private val loadIndex: Int,
        private val viewModel: NewsViewModel,
    ) {
        suspend fun fetch(scope: CoroutineScope) {
            viewModel.apply {
                val result = NewsLiveData(ArrayList(), loadIndex)
                try {
                    // The side feeds run concurrently and must all finish before the main request,
                    // so the first page can place their items. The election schedule is fetched
                    // only while none is cached.
                    if (loadIndex == 0) {
                        val cityName = CityLocator.CityLocatorHelper.getCurrentCityAsciiName()
                        if (viewModel.cityName != cityName) {
                            viewModel.cityName = cityName
                        }
                        listOf<Deferred<Unit>?>(
                            if (isElectionRegion() && electionScheduleItem == null) {
                                scope.async { fetchElectionSchedule() }
                            } else {
                                null
                            },
                            scope.async { fetchEditorChoice() },
                            scope.async { fetchShortsVideo() }
                        ).filterNotNull().awaitAll()
                    }

                    val (responseVo, exception) = NewsApiHolder.collectAll { requestForYouNews(loadIndex) }
                    val requestId = responseVo?.requestId ?: ""
                    val res = responseVo?.data
                    // While topicPage is below 3, a retry is launched and this call posts nothing.
                    // Otherwise the counter is reset and the failure is reported.
                    if (exception != null || res == null) {
                        if (topicPage < 3) {
                            viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                                retryForYouNews(loadIndex)
                            }
                        } else {
                            topicPage = 0
                            forYouNewsFailed(loadIndex, result)
                        }
                    } else {
                        res.list?.size
                        currentCityId = res.token
                        topicPage = 0
                        localHasMore = res.token.isNotEmpty()
                        val list = res.list?.toList()
                        // An empty page posts an empty list without election, shorts or bottom
                        // items.
                        if (list.isNullOrEmpty()) {
                            result.news = ArrayList()
                            applyNetworkResult(loadIndex, result)
                            return
                        }
                        val newsIds = mutableListOf<Long>()
                        val forYouNews = mutableListOf<ForyouNews>()
                        // Ids must be reset before they are collected into newsIds.
                        list.forEach {
                            it.requestId = requestId
                            it.resetNewsId()
                        }
                        list.forEach {
                            it.requestId = requestId
                            newsIds += it.newsId
                            forYouNews += ForyouNews(it.newsId, it.pushGroup, it.resId)
                        }

                        if (loadIndex == 0) {
                            ForyouFirstPageNewsEvent().also {
                                ViewModelStoreHolder.eventViewModel
                                    ?.postEvent(false, ForyouFirstPageNewsEvent::class.java.name, it)
                            }
                            val savedNewsIds = repository.saveForyouNews(list.size)
                            //没有旧的为你推荐新闻时全部算作更新,否则取差值
                            val size = if (savedNewsIds.isEmpty()) {
                                list.size
                            } else {
                                newsIds.size - savedNewsIds.count {
                                    newsIds.contains(
                                        it.newsId
                                    )
                                }
                            }
                            if (size > 0) {
                                val orderType = "foryou"
                                NewsRefreshEvent.onEvent(size, orderType)
                            }
                            repository.refreshForyouFirstPage()
                        }

                        repository.syncForyou(forYouNews)
                        list.forEach {
                            repository.saveNews(it)
                        }
                        val newsList = repository.loadForyouNews(loadIndex == 0)
                        // Blocked news is removed before indexing, so up to the first 10 visible
                        // items are preloaded.
                        val items = newsList.filter { !BlockUserHelper.isNewsBlocked(it) }
                            .mapIndexed<News, NewsModel> { index, news ->
                                if (index < 10) {
                                    preloadNews(news)
                                }
                                if (news.objType == ObjTypeEnum.Post.type) {
                                    NewsModel.NorPostItem(news)
                                } else {
                                    NewsModel.CommonNewsItem(news)
                                }
                            }
                        val data = ArrayList<NewsModel>()
                        data.addAll(items)
                        // The election item always goes first.
                        electionScheduleItem?.apply { data.add(0, this) }

                        //第三条新闻填充短视频数据
                        shortsVideoItem?.run {
                            // Only news and post items are counted, so the election item is
                            // skipped. Example: election at 0 and news at 1 to 3 gives index 3,
                            // and the shorts item goes at 4. With fewer than 3 such items, no
                            // shorts item is added.
                            var count = 0
                            val index = data.indexOfFirst { model ->
                                if (model is NewsModel.NorPostItem || model is NewsModel.CommonNewsItem) {
                                    count++
                                }
                                count == 3
                            }
                            if (index != -1) {
                                data.add(index + 1, this)
                            }
                        }
                        // With no next-page token, a bottom marker closes the list.
                        if (!localHasMore) {
                            data += NewsModel.BottomItem("")
                        }
                        result.news = data
                        applyNetworkResult(loadIndex, result)
                    }
                } catch (e: Throwable) {
                    e.toString()
                    Logger2.logError("forYouNews", e)
                    onForYouNewsError(loadIndex)
                }
            }
        }

        /**
         * postValue lets this run off the main thread.
         */
        private fun applyNetworkResult(loadIndex: Int, result: NewsLiveData) {
            viewModel.apply {
                hotWordNewsLiveData.postValue(result)
            }
        }
    }
}
