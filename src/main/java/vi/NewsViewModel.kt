/*
 * Holds the state and LiveData outputs for several news feeds: for-you, local, shorts, election,
 * follow and topic. Observers watch the LiveData fields, and the load methods post NewsLiveData
 * objects tagged with the caller's loadKey. The suspend fetchers call NewsApiHolder.collectAll and
 * wrap a non-empty, error-free list into a NewsModel header item, or return null. Paging flags
 * such as localHasMore, recommendHasMore, isFirstLoad and topicFirstLoad choose between a
 * coroutine post and an immediate empty post. Two keyword collectors fill capped lists from viewed
 * news, and refreshRecommendList shuffles one set of these lists into at most ten recommendation
 * tags.
 */
package vi

import app.dimen.CoroutineErrorHandler
import app.user.NewsApiHolder
import app.user.UserCenter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ext.PairMediatorLiveData
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.network.rsp.NewsCategory
import app.data.CityHistory
import app.location.CityLocator
import app.repository.weather.CategoryManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import request.CacheConfig
import app.dimen.BlockUserHelper
import app.dimen.Logger2
import app.feed.Tag

/**
 * The plain fields are read and written both from Dispatchers.IO coroutines and from the calling
 * thread, and only the hot-word path is serialized by the mutex.
 */
class NewsViewModel : BaseViewModel() {
    var locationMode: Int = 0
    val foryouLiveData = MutableLiveData<NewsLiveData>()
    var loadIndex = 0
    var electionScheduleItem: NewsModel.ForyouElectionScheduleItem? = null
    var lastUpdateTime = 0L
    var shortsVideoItem: NewsModel.ShortsVideoItem? = null
    val requestTimeout = 100L

    val hotWordNewsLiveData = MutableLiveData<News>()
    val localNewsLiveData = MutableLiveData<NewsLiveData>()
    val shortsLiveData = MutableLiveData<NewsLiveData>()
    val electionLiveData = MutableLiveData<NewsLiveData>()
    val followLiveData = MutableLiveData<NewsLiveData>()
    val videoNewsLiveData = MutableLiveData<News>()
    val followCitiesLiveData = MutableLiveData<List<FollowCityListItem>>()

    var recommendPage = 0

    var isFirstLoad = true
    var localHasMore = true
    var shortsPage = 0
    var shortsHasMore = true
    var electionPage = 0
    var localTopHeaderItem: NewsModel.LocalTopHeaderItem? = null

    var topicPage = 0
    var recommendHasMore = true

    val topicListLiveData = MutableLiveData<NewsLiveData>()
    var topicFirstLoad = true

    val hotWordLiveData = MutableLiveData<News>()
    val cityNewsLiveData = MutableLiveData<News>()
    val netStateLiveData = MutableLiveData<Boolean>()
    val cityAndNetLiveData = PairMediatorLiveData(cityNewsLiveData, netStateLiveData)

    val deepLinkRecommendLiveData = MutableLiveData<Triple<Boolean, Boolean, News>>()
    var deepLinkNews: News? = null

    /**
     * Guards loadDeepLinkHotWordNews so that two overlapping calls cannot both read the same first
     * hot-news row before one of them deletes it.
     */
    val mutex = Mutex()

    var keyword = ""
    var topicName = ""
    var needRefresh = true
    var hasLoaded = true
    /**
     * Rebuilt by refreshRecommendList from areaKeywords, tagKeywords and categoryItems, which
     * collectHotKeywords fills with at most three area words and three tags.
     */
    val recommendItems = ArrayList<Tag>()
    val areaKeywords = ArrayList<AreaKeyWord>()
    val tagKeywords = ArrayList<String>()
    val categoryItems = ArrayList<Tag.CategoryTag>()

    var currentCityId = ""
    var cityName = ""

    /**
     * Filled by collectDeepLinkKeywords under the same caps as the hot-keyword lists, but kept
     * separate from them so deep-link keywords never enter recommendItems.
     */
    val pendingAreaKeywords = ArrayList<AreaKeyWord>()
    val pendingTags = ArrayList<String>()
    val pendingCategories = ArrayList<Tag.CategoryTag>()

    var searchWord = ""
    var source = ""
    var isFirstPage = true

    val shortsPageLiveData = MutableLiveData<NewsLiveData>()

    /**
     * Returns an item holding the list and the given page only when the response has no error and
     * a non-empty list; a thrown error is swallowed and yields null.
     */
    suspend fun fetchElectionSchedule(page: Int): NewsModel.ForyouElectionScheduleItem? {
        var item: NewsModel.ForyouElectionScheduleItem? = null
        try {
            val rsp = NewsApiHolder.collectAll { electionSchedule() }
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
     * The current city is resolved inside the try, so a locator failure is logged and returns null
     * just like a failed request.
     */
    suspend fun fetchLocalTopNews(): NewsModel.LocalTopHeaderItem? {
        var item: NewsModel.LocalTopHeaderItem? = null
        try {
            val city = CityLocator.getCurrentCity()
            val rsp = NewsApiHolder.collectAll { localTopNews(city) }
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
     * Only the first eight entries of the response are examined, and blocked ones are dropped
     * after that cut. For example, 10 returned with 2 of the first 8 blocked gives 6 videos. If
     * every entry is dropped, an item with an empty list is still returned.
     */
    suspend fun fetchShortsVideos(): NewsModel.ShortsVideoItem? {
        var item: NewsModel.ShortsVideoItem? = null
        try {
            val rsp = NewsApiHolder.collectAll { shortsVideos() }
            val list = rsp.response?.data?.list
            if (rsp.error == null && !list.isNullOrEmpty()) {
                val news = mutableListOf<News>()
                for (it in list.take(8)) {
                    if (BlockUserHelper.isNewsBlocked(it)) {
                        continue
                    }
                    // The id is reset and the type is set to video before storing, so the row read
                    // back below carries the local id and the video type.
                    it.resetNewsId()
                    it.type = "video"
                    // Store the video first, then read it back with its local id
                    newsRepository.insertNews(it)
                    // A news item that cannot be read back is skipped rather than ending the loop.
                    val result = newsRepository.getNewsById(it.newsId) ?: continue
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
     * A loadKey of 0 is treated as a first load, so it flags the data as having no network and
     * posts from an IO coroutine. Any other key keeps localHasMore true and posts an empty list at
     * once.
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
     * Keeps the current list once it holds ten or more tags. Otherwise it rebuilds the list in
     * this order: every area word, then each tag whose trimmed text matches no area's trimmed
     * showName, then categories until ten tags are reached.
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
        // For example, 3 areas plus 3 tags, one of which equals an area name, give 5 items, so at
        // most 5 shuffled categories are added.
        val remainingSize = 10 - recommendItems.size
        categoryItems.shuffled().forEachIndexed { i, it ->
            if (i < remainingSize) {
                recommendItems.add(it)
            }
        }
        recommendItems.size
    }

    /**
     * Runs in three stages, each with its own try: area words, tags, then the category tag. A
     * throw, or a missing category, user or preference list, returns early, so later stages are
     * skipped while earlier additions remain.
     */
    fun collectDeepLinkKeywords(news: News) {
        try {
            //地区词
            if (pendingAreaKeywords.size < 3) {
                val area = news.areaListFromJson
                if (!area.isNullOrEmpty()) {
                    area.forEach {
                        // The cap is checked per element, so a news item with five areas adds only
                        // enough of them to reach three, skipping any already held.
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

            // These returns leave the whole method, not just the try expression, so no category
            // tag is recorded when any lookup is null.
            val category = CategoryManager.getCategoryById(news.categoryId) ?: return
            val currentUser = UserCenter.getUser() ?: return
            val followed = currentUser.preferenceCategories ?: return
            // The third argument is 1 when the user follows this category and 0 otherwise.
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
            if (pendingCategories.isEmpty()) {
                pendingCategories.add(categoryItem)
                return
            }
            // Categories are deduplicated by categoryId, so a second news item in the same
            // category adds nothing even if its follow flag differs.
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
     * Mirrors collectDeepLinkKeywords, but writes to areaKeywords, tagKeywords and categoryItems,
     * the lists that refreshRecommendList reads.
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
     * Both branches post an empty list tagged with loadKey to followLiveData. The first-load
     * branch posts from an IO coroutine, and the other posts straight from the calling thread.
     */
    fun loadForyouNews(loadKey: Int) {
        if (isFirstLoad) {
            viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                followLiveData.postValue(NewsLiveData(mutableListOf(), loadKey))
            }
        } else {
            val ret = NewsLiveData(mutableListOf(), loadKey)
            ret.loadKey = loadKey
            ret.news = mutableListOf()
            isFirstLoad = false
            followLiveData.postValue(ret)
        }
    }

    fun loadLocalNews(loadKey: Int) {
        // A loadKey of 0 resets paging, so a refresh always takes the coroutine path even after an
        // earlier page reported no more data.
        if (loadKey == 0) localHasMore = true
        if (localHasMore) {
            viewModelScope.launch(Dispatchers.IO) {

                localNewsLiveData.postValue(NewsLiveData(mutableListOf(), loadKey))
            }
        } else {
            // When paging has ended, an empty list is posted so observers still receive a result
            // for this loadKey.
            postEmptyList(loadKey)
        }
    }

    /**
     * Takes the first cached hot news that is not blocked, deletes its row and posts it, so each
     * call yields the next item. When nothing unblocked remains, nothing is posted.
     */
    fun loadDeepLinkHotWordNews() {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            mutex.withLock {
                val dao = newsDatabase.hotNewsDao()
                val news = dao.getNewsList(0).filter { !BlockUserHelper.isNewsBlocked(it) }
                if (news.isEmpty()) {
                    return@launch
                }

                val hotWordNews = news.get(0)
                dao.deleteByNewsId(hotWordNews.newsId)
                hotWordLiveData.postValue(hotWordNews)
                hotWordNews.toString()
            }
        }
    }

    /**
     * Posts an empty list tagged with loadKey to localNewsLiveData from an IO coroutine.
     */
    fun loadCityNews(loadKey: Int, cityId: String, cityName: String) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            localNewsLiveData.postValue(NewsLiveData(mutableListOf(), loadKey))
        }
    }

    fun postEmptyList(loadKey: Int) {
        // Used by loadLocalNews when paging has ended. postValue lets this run off the main thread
        // without a coroutine.
        var ret = NewsLiveData(mutableListOf(), loadKey)
        ret.loadKey = loadKey
        ret.news = mutableListOf()
        localNewsLiveData.postValue(ret)
    }

    fun loadElectionNews(loadKey: Int) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            electionLiveData.postValue(NewsLiveData(mutableListOf(), loadKey))
        }
    }

    fun loadCategoryNews(category: NewsCategory, loadKey: Int) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            foryouLiveData.postValue(NewsLiveData(mutableListOf(), loadKey))
        }
    }

    /**
     * On the first load, builds a request flow for the current topicPage and the given topic name
     * and hands it to fetchWithCache. Both callbacks post the same NewsLiveData with loadKey 0,
     * and any throw is logged. Later calls post an empty list at once.
     */
    fun loadTopicNewsList(topicName: String) {

        if (topicFirstLoad) {
            viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                try {
                    var ret = NewsLiveData(mutableListOf(), 0)
                    val flow = NewsApiHolder.fetchAsFlow { topicNewsList(topicPage, topicName) }
                    NewsApiHolder.fetchWithCache(
                        flow,
                        CacheConfig(true, object : TypeToken<BaseResponse<PageResponse<News>>>() {}),
                        { topicListLiveData.postValue(ret) },
                        { topicListLiveData.postValue(ret) }
                    )
                } catch (t: Throwable) {
                    Logger2.logError("getTopicNewsList", t)
                }
            }
        } else {
            val ret = NewsLiveData(mutableListOf(), 0)
            ret.news = mutableListOf()
            topicFirstLoad = false
            topicListLiveData.postValue(ret)

        }

    }

    /**
     * While recommendHasMore is true, posts from an IO coroutine to foryouLiveData. Otherwise it
     * posts an empty list for this loadKey at once.
     */
    fun loadRecommendNews(loadKey: Int) {
        if (recommendHasMore) {
            viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                foryouLiveData.postValue(NewsLiveData(mutableListOf(), loadKey))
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
     * Only locationMode 1 can return true. In that mode, an empty city history counts as a single
     * city, one entry counts only when it matches the current city, and two or more never count.
     * For example, a single saved entry for another city gives false.
     */
    fun isSingleFollowedCity(): Boolean {
        if (locationMode == 1) {
            val cities = CityHistory.list
            // The size checks and the read of element 0 run under the history list's own lock, so
            // other code that locks the same list cannot change it between them.
            val single = synchronized(cities) {
                if (cities.isEmpty()) {
                    true
                } else if (cities.size == 1) {
                    // A single followed city only counts when it is the current city
                    (cities[0] as FollowCityListItem).isSameCity(CityLocator.currentCityName(), CityLocator.currentCityId())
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
}
