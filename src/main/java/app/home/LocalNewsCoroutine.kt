/*
 * Loads one page of local news for NewsViewModel and posts the assembled list to electionLiveData.
 * Page 0 first resets the view model's load state and refreshes the election schedule, the local
 * top header and the shorts video, all stored on the view model. The page is then requested
 * through NewsApiHolder.fetchWithRetry, where AppUpdateCallback and LocalNewsFetcher share the
 * hasError and refreshList flags with this method. Afterwards the stored list is read back from
 * the repository, filtered, turned into list models, and the extra modules are spliced in.
 */
package app.home

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.ui.election.ElectionActivity
import app.dimen.AppUpdateCallback
import app.dimen.BlockUserHelper
import app.dimen.Logger2
import app.helper.AppHelper
import app.location.CityLocator.CityLocatorHelper
import app.user.NewsApiHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import request.RetryConfig

class LocalNewsCoroutine(private val page: Int, private val viewModel: NewsViewModel) {
    suspend fun invokeSuspend(coroutineScope: CoroutineScope) {
        try {
            // Only the first page resets hasLoaded and locationMode and reloads the header
            // modules; later pages reuse what page 0 left on the view model.
            if (page == 0) {
                RecommendModuleActionEvent.clearHasReportShow("local")
                viewModel.hasLoaded = true
                viewModel.locationMode = 0
                if (AppHelper.isElectionRegion() && viewModel.electionScheduleItem == null) {
                    viewModel.electionScheduleItem = viewModel.fetchElectionSchedule(
                        4
                    )
                }
                viewModel.localTopHeaderItem = viewModel.fetchLocalTopNews()
                val asyncVideo = coroutineScope.launch {
                    viewModel.shortsVideoItem = viewModel.fetchShortsVideos()
                }
                // Joining right after launch waits until shortsVideoItem is set before the list is
                // built, while the fetch still runs as a child of the given scope.
                asyncVideo.join()
            }
            val newsLiveData = NewsLiveData(ArrayList(), page)
            // A later page requested before any page 0 load has set hasLoaded returns here without
            // posting anything.
            if (!viewModel.hasLoaded) return
            val currentCityAsciiName = CityLocatorHelper.getCurrentCityAsciiName()
            val flow = NewsApiHolder.fetchAsFlow {
                it.fetchLocalNews(hashMapOf("city_name" to currentCityAsciiName, "page_no" to page, "token" to viewModel.topicName))
            }
            // The refs let the callback and fetcher passed below write flags that are read here
            // once fetchWithRetry returns; refreshList starts true only for page 0.
            val refreshList = Ref.BooleanRef()
            refreshList.element = page == 0
            val hasError = Ref.BooleanRef()
            NewsApiHolder.fetchWithRetry(
                flow, RetryConfig(true, CancellationFilter()),
                AppUpdateCallback(
                    viewModel, page, hasError, newsLiveData
                ), NewsViewModel.LocalNewsFetcher(
                    viewModel,
                    page,
                    refreshList, hasError
                )::fetch
            )
            if (hasError.element) return
            // With no network, or with refreshList still set, an empty list is posted instead of
            // the repository contents.
            if (newsLiveData.noNetWork || refreshList.element) {
                newsLiveData.noNetWork && refreshList.element
                newsLiveData.news = ArrayList()
            } else {
                val localNews = viewModel.repository.fetchLocalNews(
                    page == 0
                )
                val visibleNews = ArrayList<News>()
                for (news in localNews) {
                    if (!BlockUserHelper.isNewsBlocked(news)) {
                        visibleNews.add(news)
                    }
                }
                val newsModels = ArrayList<NewsModel>(visibleNews.size)
                var position = 0
                for (news in visibleNews) {
                    // Only the first 10 visible items feed collectHotKeywords.
                    if (position < 10) {
                        viewModel.collectHotKeywords(news)
                    }
                    val model: NewsModel = if (news.objType == ObjTypeEnum.Post.type) {
                        news.realPostContent
                        NewsModel.NorPostItem(news)
                    } else NewsModel.CommonNewsItem(news)
                    newsModels.add(model)
                    position++
                }
                newsModels.size
                viewModel.hasLoaded
                viewModel.refreshRecommendList()
                val newsList = ArrayList<NewsModel>()
                newsList.addAll(newsModels)
                val electionBanner = viewModel.electionScheduleItem
                if (electionBanner != null) {
                    // Both inserts go to index 0, so the header added next lands ahead of the
                    // election banner: news [a, b] becomes [header, banner, a, b].
                    newsList.add(0, electionBanner)
                } else if (AppHelper.isElectionRegion()) {
                    newsList.add(
                        0, NewsModel.ForyouElectionBannerItem(ElectionActivity.ElectionSource.ElectionEntry.Local_Banner)
                    )
                }
                viewModel.localTopHeaderItem?.let {
                    newsList.add(0, it)
                }
                // Find the list positions of the 3rd and 10th news items, after which
                // the shorts video and the label module are inserted.
                var shortsIndex = -1
                var labelIndex = -1
                var newsCount = 0
                // Scanning stops once every module that is present has its anchor; with fewer than
                // 3 or 10 news items that index stays -1 and the module is skipped. In [header,
                // banner, a, b, c, ...] the 3rd news item is at index 4, so shorts go in at index
                // 5.
                for ((index, model) in newsList.withIndex()) {
                    if (model is NewsModel.NorPostItem || model is NewsModel.CommonNewsItem) {
                        newsCount++
                    }
                    if (viewModel.shortsVideoItem != null && newsCount == 3) {
                        shortsIndex = index
                    }
                    val labels = viewModel.recommendItems
                    if (labels.isNotEmpty() && newsCount == 10) {
                        labelIndex = index
                    }
                    if ((viewModel.shortsVideoItem != null && shortsIndex == -1) || (labels.isNotEmpty() && labelIndex == -1)) {
                        continue
                    }
                    break
                }
                if (shortsIndex != -1) {
                    val shortsItem = viewModel.shortsVideoItem
                    if (shortsItem != null) {
                        newsList.add(shortsIndex + 1, shortsItem)
                        if (labelIndex != -1) {
                            // The shorts insert shifts everything after it by one, so a label
                            // anchor at 11 moves to 12 and still follows the 10th news item.
                            labelIndex++
                        }
                    }
                }
                if (labelIndex != -1 && viewModel.recommendItems.isNotEmpty()) {
                    newsList.add(labelIndex + 1, NewsModel.LableItem(viewModel.recommendItems))
                }
                newsLiveData.news = newsList
            }
            viewModel.electionLiveData.postValue(newsLiveData)
        } catch (e: Throwable) {
            // Cancellation is rethrown rather than logged, so it still reaches the coroutine's
            // scope.
            if (e is CancellationException) throw e
            e.toString()
            // Any other failure is logged, and no result is posted.
            Logger2.logError("getLocalNews", e)
        }
    }
}
