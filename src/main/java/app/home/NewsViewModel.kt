/*
 * Loads and pages the news home's feeds, including For You/local, headlines, followed-city news,
 * topic lists, shorts and election items, and posts each page as a NewsLiveData on a LiveData the
 * screens observe. Each load method starts a coroutine on Dispatchers.IO and fetches through
 * NewsApiHolder. Most paths then write the news to the repository, read them back, drop blocked
 * items and post the result tagged with its loadKey. The paging and retry state lives in mutable
 * fields of NewsViewModel, and helper classes such as ForYouNewsFetcher, LocalNewsFetcher and the
 * HeadLinesNewsRunner classes read and write it back, so their calls depend on these fields. The
 * collect*Keywords methods fill capped keyword lists, and refreshRecommendList mixes those lists
 * into recommendation tags.
 */
package app.home

import app.core.NewsCache
import app.dimen.CoroutineErrorHandler
import androidx.lifecycle.viewModelScope
import app.helper.AppHelper
import app.dimen.BlockUserHelper
import app.dimen.Logger2
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.location.CityLocator
import request.ExceptionFilter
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
import kotlinx.coroutines.flow.Flow
import share.image.ClickDispatcher
import kotlin.jvm.internal.Ref
import app.user.UserCenter
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.ext.PairMediatorLiveData
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.network.rsp.NewsCategory
import app.data.CityHistory
import app.repository.weather.CategoryManager
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import request.CacheConfig
import app.feed.Tag
import request.RetryConfig
import com.telrenia.android.localnews.model.HeadlinesNews
import com.telrenia.android.localnews.network.req.NewestReq
import com.telrenia.android.localnews.network.req.CityNewsReq
import app.dimen.ViewUtils

class NewsViewModel : BaseViewModel() {
    /**
     * Written from the first page of a LocalPageResponse in LocalNewsFetcher; isSingleFollowedCity
     * looks at the followed cities only when this is 1.
     */
    var locationMode: Int = 0
    val foryouLiveData = MutableLiveData<NewsLiveData>()
    /**
     * Set back to 0 each time LocalNewsFetcher applies a response.
     */
    var localRetryCount = 0
    /**
     * Once set, ForYouNewsFetcher puts it at index 0 of every For You page and stops starting the
     * election task on first pages.
     */
    var electionScheduleItem: NewsModel.ForyouElectionScheduleItem? = null
    /**
     * The newest create time from the last headlines page; 0 makes HeadLinesNewsRunner send the
     * current time instead.
     */
    var lastUpdateTime = 0L
    /**
     * When set, ForYouNewsFetcher inserts it right after the third news item of each page.
     */
    var shortsVideoItem: NewsModel.ShortsVideoItem? = null
    val requestTimeout = 100L

    val hotWordNewsLiveData = MutableLiveData<News>()
    val localNewsLiveData = MutableLiveData<NewsLiveData>()
    val shortsLiveData = MutableLiveData<NewsLiveData>()
    val electionLiveData = MutableLiveData<NewsLiveData>()
    val followLiveData = MutableLiveData<NewsLiveData>()
    val videoNewsLiveData = MutableLiveData<News>()
    val followCitiesLiveData = MutableLiveData<List<FollowCityListItem>>()

    /**
     * Counts headline failures: HeadLinesFailHandler retries while it is below 3. It is reset to 0
     * by a successful page and when the handler gives up.
     */
    var recommendPage = 0

    /**
     * While true, loadForyouNews fetches through FollowNewsLoader; otherwise it posts an empty
     * page on followLiveData.
     */
    var isFirstLoad = true
    /**
     * Follows whether the last For You response carried a non-empty token; a loadKey of 0 sets it
     * back to true before loading.
     */
    var localHasMore = true
    var shortsPage = 0
    var shortsHasMore = true
    var electionPage = 0
    var localTopHeaderItem: NewsModel.LocalTopHeaderItem? = null

    /**
     * ForYouNewsFetcher uses this as its failure count: below 3 it retries, and at 3 it resets to
     * 0 and takes the fail path.
     */
    var topicPage = 0
    /**
     * Set from each headlines page (nextPage differs from loadType); once false, loadRecommendNews
     * posts an empty page instead of requesting.
     */
    var recommendHasMore = true

    val topicListLiveData = MutableLiveData<NewsLiveData>()
    /**
     * True makes loadTopicNewsList request from the network; switching to another tag sets it back
     * to true.
     */
    var topicFirstLoad = true

    /** The topic tag whose news [loadTopicNewsList] pages through (null: all the topic's). */
    private var topicTag: String? = null

    val hotWordLiveData = MutableLiveData<News>()
    val cityNewsLiveData = MutableLiveData<News>()
    val netStateLiveData = MutableLiveData<Boolean>()
    /** The For You tab shows the VIP countdown dot (NewsFragment observes it). */
    val showVipDialog = MutableLiveData<Boolean>()
    /** The For You tab shows its start tip (NewsFragment observes it). */
    val liveTimeLine = MutableLiveData<Boolean>()
    /** The news home's history tip bar is up (NewsFragment's home state sets it; its close clears it). */
    val historyTipVisible = MutableLiveData<Boolean>()
    /** Today's history tip was offered (a history item and no tip yet today). */
    val historyTipShown = MutableLiveData<Boolean>()
    /** The main screen's back was pressed once: it shows the 'press back again to exit' hint (RefreshBackHandler 1). */
    val showExitHint = MutableLiveData<Boolean>()
    /**
     * Pairs the city news with the network state so an observer gets both in one value.
     */
    val cityAndNetLiveData = PairMediatorLiveData(cityNewsLiveData, netStateLiveData)

    val deepLinkRecommendLiveData = MutableLiveData<Triple<Boolean, Boolean, News>>()
    var deepLinkNews: News? = null

    /**
     * Serialises loadDeepLinkHotWordNews, so the read of the first unused hot word and its marking
     * as used happen together.
     */
    val mutex = Mutex()

    /**
     * Cleared whenever loadTopicNewsList switches to a different tag.
     */
    var keyword = ""
    /**
     * Overwritten with the token of each local response LocalNewsFetcher applies.
     */
    var topicName = ""
    /**
     * Stays true until LocalNewsFetcher applies its first non-empty page; while true, the ids of
     * that page are checked with deleteNews.
     */
    var needRefresh = true
    /**
     * True when the last local response carried a non-empty token; an empty page is posted only in
     * that case.
     */
    var hasLoaded = true
    /**
     * Rebuilt by refreshRecommendList from the three lists below and kept once it holds ten or
     * more tags.
     */
    val recommendItems = ArrayList<Tag>()
    /**
     * Filled by collectHotKeywords with at most three distinct area words.
     */
    val areaKeywords = ArrayList<AreaKeyWord>()
    /**
     * Filled by collectHotKeywords with at most three distinct, trimmed, non-blank tags.
     */
    val tagKeywords = ArrayList<String>()
    /**
     * One CategoryTag per categoryId, each flagged 1 when the user follows the category and 0
     * otherwise.
     */
    val categoryItems = ArrayList<Tag.CategoryTag>()

    /**
     * Taken from the token of each successful For You response.
     */
    var currentCityId = ""
    var cityName = ""

    /**
     * Filled by collectDeepLinkKeywords with the same caps and de-duplication as the lists above.
     */
    val pendingAreaKeywords = ArrayList<AreaKeyWord>()
    val pendingTags = ArrayList<String>()
    val pendingCategories = ArrayList<Tag.CategoryTag>()

    var searchWord = ""
    var source = ""
    var isFirstPage = true

    val shortsPageLiveData = MutableLiveData<NewsLiveData>()

    /**
     * Returns an item only when the response has no error and a non-empty list, and tags it with
     * page. Any error or throwable yields null.
     */
    suspend fun fetchElectionSchedule(page: Int): NewsModel.ForyouElectionScheduleItem? {
        var item: NewsModel.ForyouElectionScheduleItem? = null
        try {
            val rsp = NewsApiHolder.collectAll { ElectionFetcher().fetch(this) }
            val data = rsp.response?.data
            if (rsp.error == null && !data?.list.isNullOrEmpty()) {
                data?.list?.let { item = NewsModel.ForyouElectionScheduleItem(it, page) }
            }
            rsp.error?.toString()
        } catch (t: Throwable) {
            t.toString()
        }
        return item
    }

    /**
     * Asks for the top local news of the current city, using its service id and name. On error, an
     * empty list or a throwable the result is null; throwables are logged.
     */
    suspend fun fetchLocalTopNews(): NewsModel.LocalTopHeaderItem? {
        var item: NewsModel.LocalTopHeaderItem? = null
        try {
            val city = CityLocator.CityLocatorHelper.getCurrentCity()
            val rsp = NewsApiHolder.collectAll { fetchLocalTopNews(hashMapOf<String, Any>("serviceCityId" to city.serviceCityId, "cityName" to city.cityName)) }
            val data = rsp.response?.data
            if (rsp.error == null && !data?.list.isNullOrEmpty()) {
                data?.list?.let { item = NewsModel.LocalTopHeaderItem(it) }
            }
            rsp.error?.toString()
        } catch (t: Throwable) {
            t.toString()
            Logger2.logError("getLocalTopNews", t)
        }
        return item
    }

    /**
     * Builds the shorts row from at most the first eight videos of the response. An item is
     * returned whenever the request succeeds with a non-empty list, even if every video was
     * blocked and the row ends up empty.
     */
    suspend fun fetchShortsVideos(): NewsModel.ShortsVideoItem? {
        var item: NewsModel.ShortsVideoItem? = null
        try {
            val rsp = NewsApiHolder.collectAll { ShortsVideoRequestCoroutine(this)() }
            val list = rsp.response?.data?.list
            if (rsp.error == null && !list.isNullOrEmpty()) {
                val news = mutableListOf<News>()
                for (it in list.take(8)) {
                    if (BlockUserHelper.isNewsBlocked(it)) {
                        continue
                    }
                    it.resetNewsId()
                    it.type = "video"
                    // Store the video first, then read it back with its local id
                    repository.insertNews(it)
                    // A video the repository cannot find again after the insert is left out of the
                    // row.
                    val result = repository.getNewsById(it.newsId) ?: continue
                    news.add(result)
                }

                item = NewsModel.ShortsVideoItem(news)
            }
            rsp.error?.toString()
        } catch (t: Throwable) {
            t.toString()
        }
        return item
    }

    /**
     * loadKey 0 is a first page, so it is flagged as no network and posted from a new coroutine.
     * Later pages keep localHasMore true and post an empty list, so paging can be tried again.
     */
    fun onLocalNewsEmpty(loadKey: Int, data: NewsLiveData) {
        if (loadKey == 0) {
            data.notifyNoNetwork = true
            data.noNetWork = true
            viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                localNewsLiveData.postValue(data)
            }
        } else {
            localHasMore = true
            data.news = mutableListOf()
            localNewsLiveData.postValue(data)
        }
    }

    /**
     * With fewer than ten tags the list is rebuilt: shuffled area tags first, then shuffled tag
     * words that no area's showName matches after trimming, then shuffled categories until ten.
     * Example: 3 areas and 3 tags, one tag equal to an area name, give 5 items, so 5 categories
     * are added. If no space is left, remainingSize is 0 or less and no category is added.
     */
    fun refreshRecommendList() {
        if (recommendItems.size >= 10) {
            recommendItems.size
            return
        }
        recommendItems.clear()
        areaKeywords.shuffled().forEach {
            recommendItems.add(Tag.AreaTag(it))
        }
        tagKeywords.shuffled().forEach {
            val areas = areaKeywords.find { area -> area.showName.trim() == it.trim() }
            if (areas == null) {
                recommendItems.add(Tag.NormalTag(it))
            }

        }
        val remainingSize = 10 - recommendItems.size
        categoryItems.shuffled().forEachIndexed { i, it ->
            if (i < remainingSize) {
                recommendItems.add(it)
            }
        }
        recommendItems.size
    }

    /**
     * Gathers keywords from a deep-linked news item into the pending lists, in three stages:
     * areas, tags, then the category. A throwable in one stage ends the call, and the earlier
     * stages keep what they added.
     */
    fun collectDeepLinkKeywords(news: News) {
        try {
            //地区词
            if (pendingAreaKeywords.size < 3) {
                val area = news.areaListFromJson
                if (!area.isNullOrEmpty()) {
                    area.forEach {
                        if (pendingAreaKeywords.size < 3 && !pendingAreaKeywords.contains(it)) {
                            pendingAreaKeywords.add(it)
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            t.toString()
            return
        }

        //搜索词
        val categoryItem = try {
            if (pendingTags.size < 3) {
                val tags = news.newsTags
                tags.forEach {
                    val tag = it.trim()
                    if (tag.isNotEmpty()) {
                        if (!pendingTags.contains(tag)) {
                            if (pendingTags.size < 3) {
                                pendingTags.add(tag)
                            }
                        }
                    }
                }
            }

            // An unknown category, no signed-in user or no preference list ends the call here. The
            // area and tag words gathered above stay, but no category tag is added.
            val category = CategoryManager.getCategoryById(news.categoryId) ?: return
            val currentUser = UserCenter.getUser() ?: return
            val followed = currentUser.preferenceCategories ?: return
            if (followed.contains(category.id)) {
                Tag.CategoryTag(category.name, category.id, 1)
            } else {
                Tag.CategoryTag(category.name, category.id, 0)
            }

        } catch (t: Throwable) {
            t.toString()
            return
        }

        //类别词
        try {
            // Only one tag per categoryId is kept, so an item whose category is already listed
            // adds nothing.
            if (pendingCategories.isEmpty()) {
                pendingCategories.add(categoryItem)
                return
            }
            val find = pendingCategories.find { it.categoryId == categoryItem.categoryId }
            if (find == null) {
                pendingCategories.add(categoryItem)
            }

        } catch (t: Throwable) {
            t.toString()
            return
        }
    }

    /**
     * Same three stages as collectDeepLinkKeywords, but the words go into the lists
     * refreshRecommendList reads.
     */
    fun collectHotKeywords(news: News) {
        try {
            //地区词
            if (areaKeywords.size < 3) {
                val area = news.areaListFromJson
                if (!area.isNullOrEmpty()) {
                    area.forEach {
                        if (areaKeywords.size < 3 && !areaKeywords.contains(it)) {
                            areaKeywords.add(it)
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            t.toString()
            return
        }

        //搜索词
        val categoryItem = try {
            if (tagKeywords.size < 3) {
                val tags = news.newsTags
                tags.forEach {
                    val tag = it.trim()
                    if (tag.isNotEmpty()) {
                        if (!tagKeywords.contains(tag)) {
                            if (tagKeywords.size < 3) {
                                tagKeywords.add(tag)
                            }
                        }
                    }
                }
            }

            // A missing category, user or preference list returns without adding a category tag;
            // the area and tag words stay.
            val category = CategoryManager.getCategoryById(news.categoryId) ?: return
            val currentUser = UserCenter.getUser() ?: return
            val followed = currentUser.preferenceCategories ?: return
            if (followed.contains(category.id)) {
                Tag.CategoryTag(category.name, category.id, 1)
            } else {
                Tag.CategoryTag(category.name, category.id, 0)
            }

        } catch (t: Throwable) {
            t.toString()
            return
        }

        //类别词
        try {
            // Only one tag per categoryId is kept.
            if (categoryItems.isEmpty()) {
                categoryItems.add(categoryItem)
                return
            }
            val find = categoryItems.find { it.categoryId == categoryItem.categoryId }
            if (find == null) {
                categoryItems.add(categoryItem)
            }

        } catch (t: Throwable) {
            t.toString()
            return
        }
    }

    /**
     * The else branch answers with an empty page for loadKey on followLiveData without making a
     * request.
     */
    fun loadForyouNews(loadKey: Int) {
        if (isFirstLoad) {
            viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                FollowNewsLoader(loadKey, this@NewsViewModel).load()
            }
        } else {
            val ret = NewsLiveData(mutableListOf(), loadKey)
            ret.loadKey = loadKey
            ret.news = mutableListOf()
            isFirstLoad = false
            followLiveData.postValue(ret)
        }
    }

    /** A followed city's Local feed (ui.home.local.NorLocalFragment): the last page loaded and whether another follows. */
    val cityFeedLiveData = MutableLiveData<NewsLiveData>()
    /**
     * The page last applied by loadNews.
     */
    var cityPage = 0
    /**
     * Whether the last city response reported another page.
     */
    var cityHasMore = false
    /**
     * The pages of the current city appended in order. It is guarded by its own lock because
     * responses are handled on IO threads.
     */
    private val cityNews = ArrayList<NewsModel>()

    /**
     * Loads page [page] (1 starts over) of the news of the followed city [cityId] / [cityName] and
     * posts the city's list so far on cityFeedLiveData with loadKey = page; blocked sources are
     * left out. A failed request posts an empty list marked noNetWork and keeps what was loaded.
     */
    fun loadNews(page: Int, cityId: String, cityName: String) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            // The request is retried under RetryConfig; its filter picks out
            // CancellationException.
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { it.fetchCityNews(CityNewsReq(cityId, cityName, page, 10)) },
                RetryConfig(true, object : ExceptionFilter {
                    override fun filter(e: Throwable): Boolean = e is CancellationException
                }),
                { cityFeedLiveData.postValue(NewsLiveData(mutableListOf(), page, noNetWork = true)) }
            ) { response ->
                cityPage = page
                cityHasMore = response.hasNext()
                val items = response.list.orEmpty()
                    .filter { !BlockUserHelper.isNewsBlocked(it) }
                    .map { NewsModel.CommonNewsItem(it) }
                // A page of 1 or less starts the list over. The copy taken inside the lock is what
                // gets posted and cached, so later pages do not change a list already handed out.
                // Example: page 1 with 10 items posts 10, and page 2 with 8 items posts 18.
                val all = synchronized(cityNews) {
                    if (page <= 1) cityNews.clear()
                    cityNews.addAll(items)
                    ArrayList(cityNews)
                }
                // The city's accumulated news is also kept in NewsCache under cityId.
                NewsCache.cityNews[cityId] = all.mapNotNull { (it as? NewsModel.CommonNewsItem)?.news }
                cityFeedLiveData.postValue(NewsLiveData(all, page))
            }
        }
    }

    /**
     * A first page (loadKey 0) always fetches. A later page fetches only while localHasMore is
     * true and otherwise posts an empty list.
     */
    fun loadLocalNews(loadKey: Int) {
        if (loadKey == 0) localHasMore = true
        if (localHasMore) {
            viewModelScope.launch(Dispatchers.IO) {
                ForYouNewsFetcher(loadKey, this@NewsViewModel).fetch(this)
            }
        } else {
            postEmptyList(loadKey)
        }
    }

    /**
     * Posts the first unblocked hot word news and marks it used, so the next call gets a different
     * one. Nothing is posted when every candidate is blocked or none exist.
     */
    fun loadDeepLinkHotWordNews() {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            mutex.withLock {
                val news = repository.fetchHotWordNews().filter { !BlockUserHelper.isNewsBlocked(it) }
                if (news.isEmpty()) {
                    return@launch
                }

                val hotWordNews = news.get(0)
                repository.markHotWordNewsUsed(hotWordNews.newsId)
                hotWordLiveData.postValue(hotWordNews)
                hotWordNews.toString()
            }
        }
    }

    /**
     * Posts an empty page for loadKey on localNewsLiveData.
     */
    fun loadCityNews(loadKey: Int, cityId: String, cityName: String) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            localNewsLiveData.postValue(NewsLiveData(mutableListOf(), loadKey))
        }
    }

    /**
     * An empty page tagged with loadKey; the screen receives it as the end of the local list.
     */
    fun postEmptyList(loadKey: Int) {
        var ret = NewsLiveData(mutableListOf(), loadKey)
        ret.loadKey = loadKey
        ret.news = mutableListOf()
        localNewsLiveData.postValue(ret)
    }

    fun loadElectionNews(loadKey: Int) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            LocalNewsCoroutine(loadKey, this@NewsViewModel).invokeSuspend(this)
        }
    }

    fun loadCategoryNews(category: NewsCategory, loadKey: Int) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            PreferenceNewsLoader(loadKey, this@NewsViewModel, category).load()
        }
    }

    /**
     * Loads a topic's news for the given tag (null means all of the topic's news). Only the first
     * load for a tag goes to the network; repeated calls for the same tag post an empty page.
     */
    fun loadTopicNewsList(topicName: String?) {
        // Another tag's news start again from their first page.
        if (topicName != topicTag) {
            topicTag = topicName
            keyword = ""
            topicFirstLoad = true
        }

        if (topicFirstLoad) {
            viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                try {
                    var ret = NewsLiveData(mutableListOf(), 0)
                    @Suppress("UNCHECKED_CAST")
                    val flow = NewsApiHolder.fetchAsFlow { ClickDispatcher(9, this@NewsViewModel, topicName)(it) as Flow<BaseResponse<PageResponse<News>>> }
                    // The cached response type is given by the TypeToken. The third argument
                    // starts TopicNewsLocalLoader in its own coroutine, and TopicNewsPageCollector
                    // also gets the same ret, so both fill one NewsLiveData.
                    NewsApiHolder.fetchWithCache(
                        flow,
                        CacheConfig(true, object : TypeToken<BaseResponse<PageResponse<News>>>() {}),
                        { viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) { TopicNewsLocalLoader(this@NewsViewModel, ret).load() } },
                        TopicNewsPageCollector(this@NewsViewModel, ret)
                    )
                } catch (t: Throwable) {
                    Logger2.logError("getTopicNewsList", t)
                }
            }
        } else {
            // Not a first load: an empty page with loadKey 0 is posted on topicListLiveData.
            val ret = NewsLiveData(mutableListOf(), 0)
            ret.news = mutableListOf()
            topicFirstLoad = false
            topicListLiveData.postValue(ret)

        }

    }

    /**
     * Fetches the next headlines page while recommendHasMore is true; otherwise it posts an empty
     * page for loadKey on foryouLiveData.
     */
    fun loadRecommendNews(loadKey: Int) {
        if (recommendHasMore) {
            viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                HeadLinesNewsRunner(this@NewsViewModel, loadKey).run()
            }
        } else {
            val ret = NewsLiveData(mutableListOf(), loadKey)
            ret.loadKey = loadKey
            ret.news = mutableListOf()
            recommendHasMore = false
            foryouLiveData.postValue(ret)
        }
    }

    /**
     * Returns true only when locationMode is 1 and either no city is followed or exactly one is,
     * and that one is the current city. The city list is read under its own lock.
     */
    fun isSingleFollowedCity(): Boolean {
        if (locationMode == 1) {
            val cities = CityHistory.list
            val single = synchronized(cities) {
                if (cities.isEmpty()) {
                    true
                } else if (cities.size == 1) {
                    // A single followed city only counts when it is the current city
                    cities[0].isSameCity(CityLocator.CityLocatorHelper.getCurrentServiceCityId(), CityLocator.CityLocatorHelper.getCurrentCity().cityName)
                } else {
                    false
                }
            }
            if (single) {
                return true
            }
        }
        return false
    }

    /**
     * Matches only CancellationException.
     */
    private class CancellationFilter : ExceptionFilter {
        override fun filter(e: Throwable): Boolean = e is CancellationException
    }

    /**
     * Applies a local page to the view model. The first page (loadIndex 0) reports through isEmpty
     * whether the list was empty and sets locationMode. An empty page with a non-empty token posts
     * an empty list and sets innerHasMore to true.
     */
    class LocalNewsFetcher(
        private val viewModel: NewsViewModel,
        private val loadIndex: Int,
        private val isEmpty: Ref.BooleanRef,
        private val innerHasMore: Ref.BooleanRef
    ) {

        suspend fun fetch(localResp: LocalPageResponse<News>) {
            viewModel.apply {
                topicName = localResp.token
                localRetryCount = 0
                hasLoaded = localResp.token.isNotEmpty()

                if (loadIndex == 0) {
                    isEmpty.element = localResp.list?.isEmpty() ?: true
                    locationMode = localResp.empty
                }
                
                localResp.list?.size
                localResp.token
                if (localResp.list.isNullOrEmpty()) {
                    if (hasLoaded) {
                        postEmptyList(loadIndex)
                        innerHasMore.element = true
                    }
                } else {
                    if (loadIndex == 0) {
                        // A first page with news clears the stored local first page before the new
                        // one is saved.
                        repository.refreshLocalFirstPage()
                    }
                    // Ids are reset before the LocalNews rows are built, so those rows and the
                    // news saved below carry the same ids.
                    localResp.list.forEach { it.resetNewsId() }
                    val localEntities = localResp.list.map { LocalNews(it.newsId, it.resId) }
                    repository.saveLocalNews(localEntities)

                    localResp.list.forEach { news ->
                        if (needRefresh) {
                            // While needRefresh holds, each news id is passed to deleteNews. The
                            // first null result posts NewLocalNewsEvent(0) once and stops further
                            // checks.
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
                    // After any non-empty page the check is off, so it runs on the first such page
                    // only, unless needRefresh is set true again.
                    if (needRefresh) {
                        needRefresh = false
                    }
                }
            }
        }
    }

    /**
     * Loads one For You page into localNewsLiveData. For the first page it first runs the side
     * tasks, then fetches, stores, reloads from the repository and decorates the list. Any
     * throwable ends in onLocalNewsEmpty.
     */
    private class ForYouNewsFetcher(
        private val loadIndex: Int,
        private val viewModel: NewsViewModel,
    ) {
        suspend fun fetch(scope: CoroutineScope) {
            viewModel.apply {
                val result = NewsLiveData(ArrayList(), loadIndex)
                try {
                    // On the first page, the election task (election region only, and only while
                    // no item is held), editor's choice and shorts run in parallel and all finish
                    // before the main request. Their results are therefore in place when the list
                    // is built.
                    if (loadIndex == 0) {
                        val cityName = CityLocator.CityLocatorHelper.getCurrentCityAsciiName()
                        if (viewModel.cityName != cityName) {
                            viewModel.cityName = cityName
                        }
                        listOf<Deferred<Unit>?>(
                            if (AppHelper.isElectionRegion() && electionScheduleItem == null) {
                                scope.async { ForYouElectionTask(viewModel).run() }
                            } else {
                                null
                            },
                            scope.async { ForYouEditorChoiceTask(viewModel).run() },
                            scope.async { ForYouShortsTask(viewModel).run() }
                        ).filterNotNull().awaitAll()
                    }

                    val (responseVo, exception) = NewsApiHolder.collectAll { ForYouNewsRequest(viewModel, loadIndex)(this) }
                    val requestId = responseVo?.requestId ?: ""
                    val res = responseVo?.data
                    // A failure or missing data retries in a new coroutine while topicPage is
                    // below 3. After that the count resets and ForyouNewsFailContinuation handles
                    // the result.
                    if (exception != null || res == null) {
                        if (topicPage < 3) {
                            viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                                RetryForYouNewsTask(viewModel, loadIndex).run()
                            }
                        } else {
                            topicPage = 0
                            ForyouNewsFailContinuation(viewModel, result)(scope)
                        }
                    } else {
                        res.list?.size
                        currentCityId = res.token
                        topicPage = 0
                        // An empty token means no further page; an empty list still posts an empty
                        // page.
                        localHasMore = res.token.isNotEmpty()
                        val list = res.list?.toList()
                        if (list.isNullOrEmpty()) {
                            result.news = ArrayList()
                            applyNetworkResult(loadIndex, result)
                            return
                        }
                        val newsIds = mutableListOf<Long>()
                        val forYouNews = mutableListOf<ForyouNews>()
                        list.forEach {
                            it.requestId = requestId
                            it.resetNewsId()
                        }
                        // Ids are gathered only after every reset, so newsIds and the ForyouNews
                        // rows match the news saved below.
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
                            // saveForyouNews returns the previously saved entries. The refresh
                            // event counts only new ids: with 10 fetched and 4 already saved, size
                            // is 6; with nothing saved before, all 10 count.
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
                        // The page shown is read back from the repository rather than taken from
                        // the response. Blocked news is dropped, images of the first ten are
                        // preloaded, and Post objects become NorPostItem.
                        val newsList = repository.loadForyouNews(loadIndex == 0)
                        val items = newsList.filter { !BlockUserHelper.isNewsBlocked(it) }
                            .mapIndexed<News, NewsModel> { index, news ->
                                if (index < 10) {
                                    ViewUtils.preloadImage(news.cover)
                                }
                                if (news.objType == ObjTypeEnum.Post.type) {
                                    NewsModel.NorPostItem(news)
                                } else {
                                    NewsModel.CommonNewsItem(news)
                                }
                            }
                        val data = ArrayList<NewsModel>()
                        data.addAll(items)
                        electionScheduleItem?.apply { data.add(0, this) }

                        //第三条新闻填充短视频数据
                        shortsVideoItem?.run {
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
                        // A BottomItem is appended when no further page exists.
                        if (!localHasMore) {
                            data += NewsModel.BottomItem("")
                        }
                        result.news = data
                        applyNetworkResult(loadIndex, result)
                    }
                } catch (e: Throwable) {
                    e.toString()
                    Logger2.logError("forYouNews", e)
                    onLocalNewsEmpty(loadIndex, result)
                }
            }
        }

        /**
         * Posts the finished page on localNewsLiveData.
         */
        private fun applyNetworkResult(loadIndex: Int, result: NewsLiveData) {
            viewModel.apply {
                localNewsLiveData.postValue(result)
            }
        }
    }
}

/**
 * Loads one headlines page. The request is sent with loadType and the newest create time seen so
 * far, and is retried by fetchWithRetry. A failure goes to HeadLinesFailHandler and a page to
 * HeadLinesPageLoader, which both post on foryouLiveData.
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
                    it.fetchNewestNews(NewestReq(loadType, maxCreateTime))
                },
                retryConfig = RetryConfig(
                    shouldRetry = true,
                    errorFilter = LocalNewsCancellationFilter()
                ),
                onError = HeadLinesFailHandler(viewModel, loadType, newsLiveData),
                onSuccess = HeadLinesPageLoader(viewModel, loadType, newsLiveData)::invoke
            )
        } catch (e: Throwable) {
            Logger2.logError("headLinesNews", e)
        }
    }

    private fun getMaxCreateTime() = viewModel.lastUpdateTime.let {
        if (it == 0L) System.currentTimeMillis() else it
    }

    /**
     * Applies a headlines page. It resets the failure count, stores the page's maxCreateTime and
     * sets loadKey to nextPage. It then saves and reloads the headlines through the repository and
     * posts the unblocked ones.
     */
    class HeadLinesPageLoader(
        private val viewModel: NewsViewModel,
        private val loadType: Int,
        private val newsLiveData: NewsLiveData
    ) {
        suspend operator fun invoke(pageResp: PageResponse<News>) {
            viewModel.recommendPage = 0
            viewModel.lastUpdateTime = pageResp.maxCreateTime
            // More pages exist only while nextPage differs from loadType. Example: loadType 1 with
            // nextPage 2 means more, and nextPage 1 means none.
            viewModel.recommendHasMore = pageResp.nextPage != loadType
            val list = pageResp.list
            newsLiveData.loadKey = pageResp.nextPage
            if (list.isNullOrEmpty()) {
                newsLiveData.news = arrayListOf()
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
            // A loadType of 1 is a fresh load. The count of new headlines is the ids not among the
            // old cached ones: 10 fetched with 7 cached gives 3, and an empty cache counts all 10.
            if (loadType == 1) {
                val oldList = viewModel.repository.refreshHeadLines(list.size)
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
                viewModel.repository.trimHeadLines()
            }
            viewModel.repository.saveHeadLines(preloadIds)
            viewModel.repository.loadPendingHeadLines()
            list.forEach {
                viewModel.repository.saveNews(it)
            }
            // loadType 1 reads the first page back; the posted items come from the repository, not
            // straight from the response.
            val localData = viewModel.repository.loadHeadLinesPage(loadType == 1)
            val dataSource = arrayListOf<NewsModel>()
            localData.forEach {
                if (!BlockUserHelper.isNewsBlocked(it)) {
                    dataSource.add(
                        NewsModel.CommonNewsItem(it)
                    )
                }
            }
            // Everything on this page was blocked: move on to the next page
            if (dataSource.size == 0 && viewModel.recommendHasMore) {
                viewModel.loadRecommendNews(pageResp.nextPage)
                return
            }
            val finalSource = ArrayList<NewsModel>()
            finalSource.addAll(dataSource)
            // A BottomItem marks the end when no further page exists.
            if (!viewModel.recommendHasMore) {
                finalSource.add(NewsModel.BottomItem(""))
            }
            newsLiveData.news = finalSource
            viewModel.foryouLiveData.postValue(newsLiveData)
        }
    }

    /**
     * A failed page is sent again while recommendPage, which RetryHeadLinesNewsTask counts up, is
     * below 3; after that the count starts over and the cached headlines are shown.
     */
    class HeadLinesFailHandler(
        private val viewModel: NewsViewModel,
        private val loadType: Int,
        private val newsLiveData: NewsLiveData
    ) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                if (viewModel.recommendPage < 3) {
                    RetryHeadLinesNewsTask(viewModel, loadType).run()
                } else {
                    viewModel.recommendPage = 0
                    HeadLinesNewsLoader(viewModel, newsLiveData).load()
                }
            }
        }
    }

    /**
     * Shows the cached first headlines page once retries are used up. noNetWork is true only if
     * the cache is empty, and recommendHasMore is set back to true so later loads request again.
     */
    class HeadLinesNewsLoader(
        private val viewModel: NewsViewModel,
        private val newsLiveData: NewsLiveData
    ) {
        suspend fun load() {
            val localData = viewModel.repository.loadHeadLinesPage(true)
            val dataSource = arrayListOf<NewsModel>()
            localData.forEach {
                dataSource.add(
                    NewsModel.CommonNewsItem(it)
                )
            }
            newsLiveData.loadKey = 2
            newsLiveData.noNetWork = dataSource.isEmpty()
            newsLiveData.news = dataSource
            viewModel.recommendHasMore = true
            viewModel.foryouLiveData.postValue(newsLiveData)
        }
    }
}
