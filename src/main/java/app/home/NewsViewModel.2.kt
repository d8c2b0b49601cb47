package app.home

import app.dimen.BlockUserHelper
import app.dimen.Logger2
import app.retry.RetryConfig
import app.support.fetchAsFlow
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.HeadlinesNews
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.NewsRefreshEvent
import com.telrenia.android.localnews.network.req.PageResponse

/**
 * Loads a headlines page from the network, caches it and posts the result to foryouLiveData.
 * Failures are only logged.
 */
class HeadLinesNewsRunner(
    private val viewModel: NewsViewModel,
    private val loadType: Int
) {
    suspend fun run() {
        try {
            val maxCreateTime = getMaxCreateTime()
            val newsLiveData = NewsLiveData(arrayListOf(), loadType)
            NewsApiHolder.fetchWithRetry(
                source = NewsApiHolder.fetchAsFlow {
                    trans(loadType, maxCreateTime)
                },
                retryConfig = RetryConfig(
                    shouldRetry = true,
                    errorFilter = LocalNewsCancellationFilter()
                ),
                storeOnFetch = CacheStore(viewModel, loadType, newsLiveData),
                loader = HeadLinesPageLoader(viewModel, loadType, newsLiveData)::invoke
            )
        } catch (e: Throwable) {
            Logger2.logError("headLinesNews", e)
        }
    }

    /**
     * Zero means no page has loaded yet, so the current time is used as the upper bound.
     */
    private fun getMaxCreateTime() = viewModel.lastUpdateTime.let {
        if (it == 0L) System.currentTimeMillis() else it
    }

    class HeadLinesPageLoader(
        private val viewModel: NewsViewModel,
        private val loadType: Int,
        private val newsLiveData: NewsLiveData
    ) {
        suspend operator fun invoke(pageResp: PageResponse) {
            viewModel.recommendPage = 0
            viewModel.lastUpdateTime = pageResp.maxCreateTime
            // The server signals the end of the list by returning the requested load type as the
            // next page.
            viewModel.shortsHasMore = pageResp.nextPage != loadType
            val list = pageResp.list
            // Set before the empty check so even an empty result carries the next page key.
            newsLiveData.loadKey = pageResp.nextPage
            if (list.isNullOrEmpty()) {
                newsLiveData.news = arrayListOf()
                // An empty result is still posted so observers leave the loading state.
                viewModel.foryouLiveData.postValue(newsLiveData)
                return
            }

            var compareRefreshSize = 0
            val newsIds = arrayListOf<Long>()
            val preloadIds = arrayListOf<HeadlinesNews>()
            list.forEach {
                newsIds.add(it.newsId)
                preloadIds.add(HeadlinesNews(it.newsId, it.resId))
            }
            // Load type 1 is a refresh: count how many headlines are new to report a refresh
            // event. E.g. 10 fetched, 4 already cached gives 6.
            if (loadType == 1) {
                val oldList = viewModel.newsRepository.refreshHeadLines(list.size)
                // Count only the headlines that were not already cached
                compareRefreshSize = if (oldList.isEmpty()) {
                    list.size
                } else {
                    var differSize = 0
                    oldList.forEach { rec ->
                        if (newsIds.contains(rec.newsId)) {
                            differSize++
                        }
                    }
                    newsIds.size - differSize
                }
                if (compareRefreshSize > 0) {
                    val eventType = "headlines"
                    val eventSize = compareRefreshSize
                    NewsRefreshEvent.onEvent(eventSize, eventType)
                }
                // Trimming happens after the count so it does not affect it.
                viewModel.newsRepository.trimHeadLines()
            }
            // Ids are stored before the news bodies. The shown page is then read back from the
            // repository rather than taken from the response.
            viewModel.newsRepository.saveHeadLines(preloadIds)
            viewModel.newsRepository.loadPendingHeadLines()
            list.forEach {
                viewModel.newsRepository.saveNews(it)
            }
            val localData = viewModel.newsRepository.loadHeadLinesPage(loadType == 1)
            val dataSource = arrayListOf<NewsModel>()
            localData.forEach {
                if (!BlockUserHelper.isNewsBlocked(it)) {
                    dataSource.add(
                        NewsModel.CommonNewsItem(it)
                    )
                }
            }
            // Everything on this page was blocked: move on to the next page
            if (dataSource.size == 0 && viewModel.shortsHasMore) {
                // Nothing is posted here; loading the next page produces the next post.
                viewModel.loadRecommendNews(pageResp.nextPage)
                return
            }
            val finalSource = ArrayList<NewsModel>()
            finalSource.addAll(dataSource)
            // The bottom marker is added only on the last page.
            if (!viewModel.shortsHasMore) {
                finalSource.add(NewsModel.BottomItem(""))
            }
            newsLiveData.news = finalSource
            viewModel.foryouLiveData.postValue(newsLiveData)
        }
    }

    /**
     * Shows cached headlines without a network call. An empty cache is flagged as no network, and
     * more pages stay requestable.
     */
    class HeadLinesNewsLoader(
        private val viewModel: NewsViewModel,
        private val newsLiveData: NewsLiveData
    ) {
        suspend fun load() {
            val localData = viewModel.newsRepository.fetchHeadLines()
            val dataSource = arrayListOf<NewsModel>()
            localData.forEach {
                dataSource.add(
                    NewsModel.CommonNewsItem(it)
                )
            }
            newsLiveData.loadKey = 2
            newsLiveData.isNoNetWork = dataSource.isEmpty()
            newsLiveData.news = dataSource
            viewModel.shortsHasMore = true
            viewModel.foryouLiveData.postValue(newsLiveData)
        }
    }
}
