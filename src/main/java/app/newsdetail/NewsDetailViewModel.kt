/*
 * Holds the state of a news detail page and loads its parts from the network and the local
 * repository, each load running in a viewModelScope coroutine on Dispatchers.IO with
 * CoroutineErrorHandler. Results reach the page through the MutableLiveData fields, always by
 * postValue, because the writers run off the main thread. Several loads pass this view model to a
 * helper object (NewsByIdLoader, ContinueNewsServiceLambda, ReadingReportTask and others), which
 * then works on its public fields. buildDetailList merges freshly fetched recommendations with
 * stored ones, drops blocked, history and already-seen news, and posts what is left to shortsNews.
 * Network calls are built with NewsApiHolder.fetchAsFlow and run through fetchWithRetry, often
 * with a RetryConfig whose filter matches CancellationException.
 */
package app.newsdetail

import app.dimen.CoroutineErrorHandler
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dimen.BlockUserHelper
import app.dimen.CacheStore
import app.dispatch4.ViewActionHandler2
import app.dispatch4.DispatchLambda
import share.image.ClickDispatcher
import app.home.BaseViewModel
import app.notice.EventDispatcher
import app.recommend.data.NewsIdQuery
import request.ExceptionFilter
import request.RetryConfig
import app.ui.base.DataResult
import app.user.NewsApiHolder
import app.user.UserCenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.DetailNewsReqRecord
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.CandidateH2hResp
import com.telrenia.android.localnews.network.req.FollowMediaReq
import com.telrenia.android.localnews.model.NewsMedia
import kotlinx.coroutines.flow.Flow
import kotlin.jvm.internal.Ref
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.FavorNewsResp
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList

class NewsDetailViewModel : BaseViewModel() {

    /**
     * Sent as the "token" parameter of the related-news request in loadRecommendNews.
     */
    var sourceTag = ""

    val recommendNews = MutableLiveData<List<News>>()
    /**
     * Posted by dealRecommendList; checkWidgetNews reads it to fill the widget preview.
     */
    val shortsNews = MutableLiveData<List<News>>()

    var paragraph: ParagraphModel? = null
    var currentNews: News? = null
    var shortsVideo: ParagraphModel.ShortsVideoItem? = null
    /**
     * While false, loadRecommendNews returns before it starts any request.
     */
    var hasMore: Boolean = true

    /** Whether this page reports reads to the server (the deferred read log asks before it sends one). */
    var reportEnabled = true
    val moreNews = MutableLiveData<List<News>>()
    /**
     * A copy-on-write list, so the IO coroutines iterate a snapshot; dealRecommendList leaves out
     * every id it holds.
     */
    val seenNewsIds = CopyOnWriteArrayList<Long>()
    /**
     * Gets 1 after a successful favor and 0 after a successful cancel in favorNews.
     */
    val favorCount = MutableLiveData<Int>()
    val commentTotal = MutableLiveData<Int>()

    /**
     * Gets DataResult(null) from loadNewsByAutoId when no stored row has the auto id.
     */
    val fullNews = MutableLiveData<DataResult<News?>>()

    /**
     * Filled by getFullContentNews with the stored row, re-read after the save, or with
     * DataResult(null) when the response has no news.
     */
    val fullNewsResult = MutableLiveData<DataResult<News?>>()

    val currentNewsLive = MutableLiveData<News>()

    /**
     * buildDetailList drops any fetched news whose id is in this list before saving it.
     */
    val historyNewsIds = ArrayList<Long>()

    /**
     * Receives each comment page that loadDetailComments fetches, as it arrives.
     */
    val commentsLive = MutableLiveData<PageResponse<Comment>>()

    /** A post's (user content's) detail, as UserContentLambda stores and reads it back. */
    val userContentNews = MutableLiveData<DataResult<News?>>()

    /** The related news of the open news (GetRelateNewsSuspendLambda), and their ids. */
    val relateNewsLiveData = MutableLiveData<List<News>>()
    val relateNewsIds = ArrayList<Long>()

    /** The desk widget row to show under the news, when the widget is not on the home screen. */
    val widgetTipLive = MutableLiveData<ParagraphModel.AddNewsDeskWidgetTipModel>()

    /**
     * Offers the news desk widget under [news] when it is not on the home screen yet and the tip
     * was not acted on: the row previews the news the page recommends.
     */
    fun checkWidgetNews(news: News) {
        if (DeskWidgetHelper.isWidgetAdded()) return
        // A failed read counts as not acted on, so the tip can still show.
        val acted = try {
            MMKV.defaultMMKV().decodeBool("key_has_do_action_news_widget_tip", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (acted) return
        // Previews up to three news and never the open one: with shortsNews ids 5, 7, 9 and 11 and
        // the open news 7, the preview holds 5, 9 and 11.
        val list = (shortsNews.value ?: emptyList()).filter { it.newsId != news.newsId }.take(3)
        widgetTipLive.postValue(ParagraphModel.AddNewsDeskWidgetTipModel(null, list))
    }

    /** True once a follow or unfollow of the news' media went through. */
    val followLiveData = MutableLiveData<Boolean>()

    /** Loads the stored news row with the auto id [autoId] into [fullNews]. */
    fun loadNewsByAutoId(autoId: Long) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            val news = repository.getNewsByAutoId(autoId)
            // A missing row ends the load with a null result; a found row is loaded again by its
            // newsId through NewsByIdLoader.
            if (news == null) {
                fullNews.postValue(DataResult(null))
            } else {
                NewsByIdLoader(news.newsId, this@NewsDetailViewModel).load()
            }
        }
    }

    /** Loads an election discussion post into [fullNewsResult]. */
    fun loadDiscuss(newsId: Long) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            ElectionContentNewsLoader(newsId, this@NewsDetailViewModel).load()
        }
    }

    /** Loads a user's post into [userContentNews]. */
    fun loadPost(newsId: Long) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            UserContentLambda(newsId, this@NewsDetailViewModel)()
        }
    }

    /** Loads the related news of [newsId] into [relateNewsLiveData]. */
    fun loadRelatedNews(newsId: Long, isAutoLoad: Boolean) {
        // The lambda object itself is the coroutine body, so it gets this view model, the news id
        // and isAutoLoad as constructor values.
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler, block = GetRelateNewsSuspendLambda(newsId, this, isAutoLoad))
    }

    /** Loads the next page of news to read after [news] into [shortsNews]. */
    fun loadRecommendNews(news: News) {
        if (!hasMore) return
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            // Asks for the news related to the given news, tagged with sourceTag.
            val flow = NewsApiHolder.fetchAsFlow {
                it.fetchRelatedNews(hashMapOf("news_id" to news.newsId, "token" to sourceTag))
            }
            // History news go on through HistoryContinueReadLoader; all other news go through
            // ContinueNewsServiceLambda with its flag set to true.
            if (news.isHistoryNews) {
                HistoryContinueReadLoader(flow, this@NewsDetailViewModel, news).load()
            } else {
                ContinueNewsServiceLambda(flow, this@NewsDetailViewModel, news, true)()
            }
        }
    }

    /** Reports to the server that [newsId] was read (once per news, ReadingReportTask). */
    fun reportNewsRead(newsId: Long, isAiNews: Boolean) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler, block = ReadingReportTask(newsId, this))
    }

    /** The detail page of [newsId] closed: its continue-reading list is dropped. */
    fun onNewsClosed(newsId: Long) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            clearContinueRead(this@NewsDetailViewModel, newsId)
        }
    }

    /** Loads the post that a discussion or history news shows. */
    fun loadPostDetail(news: News) {
        loadPost(news.newsId)
    }

    /**
     * Follows (when [followed] is 0) or unfollows [media]; [followLiveData] hears true once it went
     * through.
     */
    fun updateFollow(media: NewsMedia?, followed: Int, from: Int) {
        // Without a media or a media id, no request is made and followLiveData stays unchanged.
        val mediaId = media?.mediaId ?: return
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            val req = FollowMediaReq(mediaId)
            val flow = NewsApiHolder.fetchAsFlow {
                // followed equal to 0 means the media is not followed yet, so the request follows
                // it; any other value unfollows.
                if (followed == 0) it.followMedia(req) else it.unfollowMedia(req)
            }
            NewsApiHolder.fetchWithRetry(flow, onError = { e -> e.toString() }) {
                // The repository stores the new state, followed == 0, before the page is told, so
                // a reader woken by followLiveData sees it; errors are only turned into strings.
                repository.followChanged(NewsMediaV2(mediaId, media.mediaName, media.iconUrl), followed == 0)
                followLiveData.postValue(true)
            }
        }
    }

    /**
     * Returns what ElectionCandidateLoader put into the ObjectRef, or null when the request failed
     * or gave no response, because then the ref is never set.
     */
    suspend fun getElection(newsId: Long): ParagraphModel? {
        val result = Ref.ObjectRef<ParagraphModel>()
        NewsApiHolder.fetchWithRetry(
            NewsApiHolder.fetchAsFlow { @Suppress("UNCHECKED_CAST") (NewsIdQuery(newsId, 1)(it) as Flow<BaseResponse<CandidateH2hResp>>) },
            RetryConfig(true, { e: Throwable -> e is CancellationException }),
            { e: Throwable -> e.toString() }
        ) {
            it?.let {
                @Suppress("UNCHECKED_CAST")
                (ElectionCandidateLoader(result, null) as suspend (CandidateH2hResp) -> Any?)(it)
            }
        }
        return result.element
    }

    /**
     * Returns null on a request error, an empty list or any thrown error; otherwise it returns an
     * item built from at most the first eight news, with blocked ones removed.
     */
    suspend fun loadShortsVideos(): ParagraphModel.ShortsVideoItem? {
        var shortsItem: ParagraphModel.ShortsVideoItem? = null
        try {
            val result = NewsApiHolder.collectAll { ShortsVideoLambda()(this) }
            val news = result.response?.data?.list
            val error = result.error
            if (error != null) {
                error.toString()
                return null
            }
            if (news.isNullOrEmpty()) {
                return null
            }
            news.toString()
            news.size
            // With ten news returned and two of the first eight blocked, six remain.
            val videos = news.take(8).filter {
                !BlockUserHelper.isNewsBlocked(it)
            }
            val newsList = ArrayList<News>()
            videos.forEach { video ->
                video.resetNewsId()
                video.type = "video"
                repository.saveNews(video)
                repository.getNewsById(video.newsId)?.let {
                    newsList.add(it)
                }
            }
            shortsItem = ParagraphModel.ShortsVideoItem(newsList)
        } catch (e: Throwable) {
            e.toString()
        }
        return shortsItem
    }

    /**
     * Does nothing when newsId or articleGroup is null; a favor and a cancel use different request
     * objects, and both update UserCenter with the server's favorCount.
     */
    fun favorNews(
        newsId: Long?,
        articleGroup: Int?,
        cancelFavor: Boolean
    ) {
        val newsId = newsId ?: return
        val articleGroup = articleGroup ?: return
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            if (!cancelFavor) {
                NewsApiHolder.fetchWithRetry(
                    NewsApiHolder.fetchAsFlow<FavorNewsResp>(DispatchLambda(5, newsId, articleGroup)),
                    onError = null
                ) {
                    UserCenter.updateFavorCount(it.favorCount)
                    favorCount.postValue(1)
                }
            } else {
                NewsApiHolder.fetchWithRetry(
                    NewsApiHolder.fetchAsFlow<FavorNewsResp>(ClickDispatcher(2, newsId, articleGroup)),
                    onError = null
                ) {
                    UserCenter.updateFavorCount(it.favorCount)
                    favorCount.postValue(0)
                }
            }
        }
    }

    /**
     * keepCache chooses between saving the whole news and saving only its content; useCache and
     * fromPush go to the request, and errors are handed to ViewActionHandler2 with the id.
     */
    fun getFullContentNews(
        id: Long,
        useCache: Boolean,
        keepCache: Boolean,
        fromPush: Boolean,
    ) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow<NewsInfoRsp>(
                    FullNewsRequestAction(
                        id,
                        useCache,
                        fromPush
                    )
                ),
                RetryConfig(true, object : ExceptionFilter {
                    override fun filter(e: Throwable): Boolean {
                        return e is CancellationException
                    }
                }),
                { e -> ViewActionHandler2(id, this@NewsDetailViewModel)(e) }
            ) {
                val news = it.news
                if (news == null) {
                    fullNewsResult.postValue(DataResult(null))
                } else {
                    // Runs before the save, so the repository stores the news as this call leaves
                    // it.
                    news.detailNewsSetContent()

                    if (keepCache) {
                        repository.saveNews(news)
                    } else {
                        repository.saveNewsContent(news)
                    }
                    // The page gets this re-read row, not the response object, so it can be null
                    // when nothing was stored under that id.
                    val video = repository.getNewsById(news.newsId)

                    val media = repository.fetchMedia(news.mediaId)

                    // The follow state comes from the stored media and is copied onto the row only
                    // when both are found.
                    if (media != null && video != null) {
                        video.followed = media.followStatus
                    }

                    news.shortToString()
                    fullNewsResult.postValue(DataResult(video))
                }
            }
        }
    }

    /**
     * Errors go to EventDispatcher with this view model, and the page may get a null value when
     * the response has none.
     */
    fun loadDetailComments(news: News) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow<PageResponse<Comment>>(NewsIdRequestAction(news, 0)),
                RetryConfig(true, object : ExceptionFilter {
                    override fun filter(e: Throwable): Boolean {
                        return e is CancellationException
                    }
                }),
                { e -> EventDispatcher(this@NewsDetailViewModel, 9)(e) }
            ) {
                it?.toString()
                commentsLive.postValue(it)
            }
        }
    }

    /**
     * Saves the fetched news and a record linking each one to currentNews, reads the stored list
     * back, filters it and posts it to shortsNews through dealRecommendList.
     */
    suspend fun buildDetailList(
        currentNews: News,
        videos: PageResponse<News>,
        saveToDb: Boolean
    ) {
        videos.list?.size
        val newsList = videos.list?.filter {
            !BlockUserHelper.isNewsBlocked(it)
        }?.filter { !historyNewsIds.contains(it.newsId) }
            ?.map {
                it.resetNewsId()
                repository.saveNews(it)
                // The view model's toString() is stored in the record and passed again to
                // queryByNewsId, so the query and the saved records use the same string.
                DetailNewsReqRecord(
                    it.newsId,
                    currentNews.newsId,
                    toString(),
                    it.resId
                )
            }

        newsList?.let {
            repository.saveNewsList(it)
        }

        currentNews.shortToString()

        val originalList = try {
            // History news are listed by their dayTime; other news by their id and this view
            // model's string; a failed query gives an empty list.
            if (currentNews.isHistoryNews) {
                repository.database.getPreferenceDao().getNewsByTime(currentNews.dayTime) as List<News>
            } else {
                repository.database.getNewsDao().queryByNewsId(
                    currentNews.newsId,
                    toString()
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList<News>()
        }

        originalList.size

        // Rows with a pushGroup of 4 and blocked rows are left out.
        val recommendList = originalList
            .filter { it.pushGroup != 4 }
            .filter {
                !BlockUserHelper.isNewsBlocked(it)
            }.toMutableList()

        // Without saveToDb, the morning and night news stored in CacheStore are not merged in.
        if (!saveToDb) {
            dealRecommendList(recommendList)
            return
        }
        // 查询用户早安晚安点击保存新闻列表
        val tempList = arrayListOf<Long>()
        var tempModel = ""
        try {
            // The count is kept under the key with the suffix "_array_index", and each entry i is
            // a JSON Long under the base key followed by i.
            val size = CacheStore.getInt("morning_night_news" + "_array_index")
            for (i in 0 until size) {
                tempModel = CacheStore.getString("morning_night_news$i")
                if (!TextUtils.isEmpty(tempModel)) {
                    val gson: Gson = com.android.billingclient.api.f0_2.getGson()
                    tempList.add(gson.fromJson(tempModel, object : TypeToken<Long>() {}.type))
                }
            }
        } catch (e: Throwable) {
            // Broken cached entries: report them and clear the stored array
            try {
                // A broken entry is reported with the user and the raw value, then every entry and
                // the count are removed, so later reads start from an empty array.
                FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "Data", "MMKV getArray key morning_night_news, tempValue $tempModel, class ${Long::class}"
                )
                FirebaseCrashlytics.getInstance().recordException(e)
                val mmkv = MMKV.defaultMMKV()
                val size = CacheStore.getInt("morning_night_news" + "_array_index")
                for (i in 0 until size) {
                    mmkv.removeValueForKey("morning_night_news$i")
                }
                mmkv.removeValueForKey("morning_night_news" + "_array_index")
            } catch (e: Exception) {
                e.toString()
            }
        }

        // Entry 0 is skipped, and each later found news is put at the front, so the order is
        // reversed: ids a, b, c give a list that starts with c, then b.
        tempList.forEachIndexed { index, newsId ->
            if (index != 0) {
                repository.getNewsById(newsId)?.takeIf {
                    !BlockUserHelper.isNewsBlocked(it)
                }?.let {
                    recommendList.add(0, it)
                }
            }
        }

        dealRecommendList(recommendList)
    }

    /**
     * Leaves out already-seen ids and posts a new ArrayList, so the page never holds the list this
     * call was given.
     */
    private fun dealRecommendList(recommendList: MutableList<News>) {
        val list = recommendList
            .filter { it.newsId !in seenNewsIds }
        recommendList.size
        recommendList.size
        shortsNews.postValue(ArrayList<News>().also {
            it.addAll(list)
        })
    }

    companion object {
        @JvmField
        val favorStates: HashMap<Long, Boolean> = HashMap()
    }

}
