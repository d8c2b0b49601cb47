/*
 * Loads and pages three election feeds (the candidate summary, one candidate's page and the
 * schedule) on Dispatchers.IO inside viewModelScope, posting each as a List<NewsModel> to its own
 * LiveData. Each feed keeps a token and a hasMore flag. An empty token marks a first page, and the
 * paths that fetch it afresh delete that feed's stored rows of its ElectionNewType and fetch side
 * data with it; a non-empty token fetches only the next page. Every page handler updates token and
 * flag, saves the unblocked news to the local database tagged with its type, then rebuilds the
 * whole list from the database, with ads added through AdManager. A Job held per feed makes a new
 * call return without work while that feed's load is still active.
 */
package com.telrenia.android.localnews.ui.election

import app.dimen.CoroutineErrorHandler
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.AdManager
import ads.FeedType
import app.user.NewsApiHolder
import app.user.UserCenter
import com.android.billingclient.api.f0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.repository.NewsRepository
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.model.election.ElectionCandidateDetail
import com.telrenia.android.localnews.model.election.ElectionNewType
import com.telrenia.android.localnews.model.election.ElectionNews
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.model.election.ElectionVoteResult
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.zip
import app.helper.AppHelper as RegionHelper
import app.dimen.CacheStore
import app.dimen.BlockUserHelper
import utils.ScheduleSubscribeHelper

class ElectionViewModel : ViewModel() {

    /**
     * Opened lazily on first use, so constructing the view model does not touch
     * NewsRepository.database.
     */
    private val newsDb by lazy { NewsRepository.database }

    /**
     * Detail from the last first-page load of loadSingleCandidateNews; later pages pass it on so
     * the header item stays in the rebuilt list.
     */
    private var candidateDetail: ElectionCandidateDetail? = null

    /**
     * Set by the vote flow and read in handleCandidateNewsPage, which adds a vote item only when
     * its list is not empty.
     */
    private var voteResult: ElectionVoteResult? = null
    /**
     * Checked both in the first-load branch of loadCandidateAndNews and in requestCandidateNews,
     * so only one candidate-feed load runs at a time.
     */
    var candidateNewsJob: Job? = null

    val scheduleLive = MutableLiveData<List<NewsModel>>()
    var scheduleJob: Job? = null
    /**
     * Shared by the general and the city paths of loadScheduleAndNews, and nothing in this class
     * sets it back to empty, so a fresh first page needs the caller to clear it together with
     * scheduleHasMore.
     */
    var scheduleToken: String = ""
    /**
     * Becomes false once a response carries an empty token; while false, loadScheduleAndNews
     * returns at once.
     */
    var scheduleHasMore = true
    /**
     * Schedule entries from the latest general first page; every handleScheduleResponse call, city
     * pages included, rebuilds the head of the list from them, and city pages never refill it.
     */
    private val schedules = ArrayList<ElectionSchedule>()

    val candidateFeedLive = MutableLiveData<List<NewsModel>>()
    var candidateToken: String = ""
    var candidateHasMore = true

    val singleCandidateLive = MutableLiveData<List<NewsModel>>()
    var singleCandidateJob: Job? = null
    var singleToken: String = ""
    var singleHasMore = true

    /**
     * Only ever posted false here, from the catch of a failed first-page news request.
     */
    val loadingLive = MutableLiveData<Boolean>()

    /**
     * Title of the head-to-head block; empty until a head-to-head answer with data arrives.
     */
    private var headToHead: String = ""
    /**
     * Replaced as a whole on each head-to-head answer; handleCandidateNewsPage passes a copy to
     * the model, so a later refill does not change an item already posted.
     */
    private val headToHeadCandidates = ArrayList<ElectionCandidate>()

    /** The candidates of the candidates page. */
    val candidates = MutableLiveData<List<ElectionCandidate>>()
    private var selectedKey: String = ""

    /**
     * Loads the next page of the candidate summary feed, returning at once when there are no more
     * pages. With no token yet, it only requests news when both the cached candidates and the
     * head-to-head list are non-empty; otherwise it fetches candidates, head-to-head, vote result
     * and the first page concurrently. Once a token is set, each call fetches the page after it.
     */
    fun loadCandidateAndNews() {
        if (!candidateHasMore) return
        if (TextUtils.isEmpty(candidateToken)) {
            if (candidateNewsJob?.isActive == true) return
            val storageCandidates = CandidateStorage.load()
            // headToHeadCandidates is filled only inside this view model, so a new instance always
            // takes the full load even when candidates are cached.
            if (storageCandidates.isNotEmpty() && headToHeadCandidates.isNotEmpty()) {
                requestCandidateNews()
            } else {
                candidateNewsJob = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                    // Candidates, head-to-head, vote result and the first news page are requested together
                    val candidatesFlow = NewsApiHolder.fetchAsFlow { it.fetchCandidateList() }
                        .catch { }
                        .map { list ->
                            CacheStore.put("mmkv_key_candidates", list.data?.list)
                            null
                        }
                        .onEmpty { emit(null) }
                    val headToHeadFlow = NewsApiHolder.fetchAsFlow { it.fetchCandidateHeadToHead(HashMap()) }
                        .catch { }
                        .map { h2h ->
                            headToHead = h2h.data?.title ?: ""
                            // Cleared before the refill so a repeated load does not duplicate
                            // entries; an answer without data leaves it empty.
                            headToHeadCandidates.clear()
                            headToHeadCandidates.addAll(h2h.data?.list.orEmpty())
                            null
                        }
                        .onEmpty { emit(null) }
                    val voteFlow = NewsApiHolder.fetchAsFlow { it.fetchElectionVoteResult() }
                        .catch { }
                        .map { result ->
                            voteResult = result.data
                            null
                        }
                        .onEmpty { emit(null) }
                    val newsFlow = NewsApiHolder.fetchAsFlow { it.fetchElectionCandidateNews(hashMapOf("token" to "")) }
                        .catch { loadingLive.postValue(false) }
                        .map { response ->
                            deleteElectionNews(ElectionNewType.SUMMARY_CANDIDATE.value)
                            // Summary rows are deleted only after a news response arrives, so a
                            // failed request keeps the previously stored feed.
                            response.data
                        }
                    // Both counters change only inside collect, which runs its body one value at a
                    // time in this coroutine even though merge collects the four flows
                    // concurrently.
                    var finished = 0
                    var newsPage: PageResponse<News>? = null
                    // The page is handled only on the fourth emission. The three side flows map to
                    // null and only the news flow yields a PageResponse, so by then newsPage holds
                    // the first page, or stays null if that response was null. A side flow that
                    // fails emits null in place of its answer, keeping the values it would have
                    // set; a news flow that fails emits nothing, so the count then stays short of 4.
                    merge(candidatesFlow, headToHeadFlow, voteFlow, newsFlow).collect { response ->
                        if (response is PageResponse<*>) newsPage = response
                        finished++
                        if (finished == 4) {
                            // newsPage can be null here; the feed is then rebuilt from the
                            // database and the side data without changing candidateToken or
                            // candidateHasMore.
                            handleCandidateNewsPage(newsPage)
                        }
                    }
                }
            }
        } else {
            // Next pages reuse the head-to-head, vote result and cached candidates already held.
            requestCandidateNews()
        }
    }

    /** Fetches the candidates (kept in CandidateStorage) and shows them; the kept ones when the request fails. */
    suspend fun fetchCandidates() {
        // The list is stored only when both the response and its list are non-null, so a null
        // answer keeps the cached candidates.
        NewsApiHolder.fetchWithRetry(NewsApiHolder.fetchAsFlow { it.fetchCandidateList() }, onError = {}) { response ->
            response?.list?.let { CacheStore.put("mmkv_key_candidates", it) }
        }
        // Reads back through CandidateStorage, so the posted list holds whatever load can parse.
        candidates.postValue(CandidateStorage.load())
    }

    /**
     * Fetches the page after candidateToken, or the first one when it is empty, and deletes
     * nothing, so the page is added to the summary rows already stored.
     */
    fun requestCandidateNews() {
        if (candidateNewsJob?.isActive == true) return
        candidateNewsJob = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            val newsFlow = NewsApiHolder.fetchAsFlow { it.fetchElectionCandidateNews(hashMapOf("token" to candidateToken)) }
                .catch { }
            NewsApiHolder.fetchWithRetry(newsFlow) { response ->
                handleCandidateNewsPage(response)
            }
        }
    }

    /**
     * Loads the next page of one candidate's news. singleToken, singleHasMore and the stored
     * SINGLE_CANDIDATE rows are shared by every candidateId, so a non-empty token left from
     * another candidate is sent with the new id.
     */
    fun loadSingleCandidateNews(candidateId: Int) {
        if (!singleHasMore) return
        // Looked up in the cached candidates on each call; when the id is not cached this is null
        // and the header item is left out.
        val candidate = CandidateStorage.find(candidateId)
        if (TextUtils.isEmpty(singleToken)) {
            // Both branches share singleCandidateJob, so a first-page load and a next-page load
            // never run together.
            if (singleCandidateJob?.isActive == true) return
            singleCandidateJob = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                val detailFlow = NewsApiHolder.fetchAsFlow { it.fetchCandidateDetail(hashMapOf("peopleId" to candidateId)) }
                    .catch { emit(BaseResponse()) }
                val newsFlow = NewsApiHolder.fetchAsFlow { it.fetchElectionCandidateNews(hashMapOf("peopleId" to candidateId, "token" to "")) }
                // zip pairs the detail with the first news page. A failed detail request pairs
                // the page with no detail; if the news request fails, catch ends the flow and
                // nothing is posted.
                detailFlow.zip(newsFlow) { detail, response -> detail.data?.info to response.data }
                    .catch { }
                    .collect { (detail, response) ->
                        candidateDetail = detail
                        // Old rows are removed only once both answers are in and before the new
                        // page is saved, so the stored feed restarts with this first page.
                        deleteElectionNews(ElectionNewType.SINGLE_CANDIDATE.value)
                        handleSingleCandidatePage(response, detail, candidate)
                    }
            }
        } else {
            if (singleCandidateJob?.isActive == true) return
            singleCandidateJob = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                val newsFlow = NewsApiHolder.fetchAsFlow { it.fetchElectionCandidateNews(hashMapOf("peopleId" to candidateId, "token" to singleToken)) }
                    .catch { }
                NewsApiHolder.fetchWithRetry(newsFlow) { response ->
                    handleSingleCandidatePage(response, candidateDetail, candidate)
                }
            }
        }
    }

    /**
     * Pages the schedule feed. Without cityId, the first page also fetches the schedule list; with
     * a cityId, every page, the first included, is requested with specialId and stored as
     * SCHEDULE_DETAIL rows. type is passed through to each ElectionScheduleItem.
     */
    fun loadScheduleAndNews(type: Int, cityId: Int?) {
        if (!scheduleHasMore) return
        if (cityId == null) {
            if (TextUtils.isEmpty(scheduleToken)) {
                if (scheduleJob?.isActive == true) return
                scheduleJob = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                    val schedulesFlow = NewsApiHolder.fetchAsFlow { it.fetchElectionSchedule() }
                        .catch { emit(BaseResponse()) }
                    val newsFlow = NewsApiHolder.fetchAsFlow { it.fetchElectionScheduleNews(hashMapOf("token" to "")) }
                        .catch { loadingLive.postValue(false) }
                    // zip emits once both answers are in; a failed news request ends the flow, so
                    // the schedule list is neither stored nor posted.
                    schedulesFlow.zip(newsFlow) { scheduleList, response -> scheduleList.data?.list.orEmpty() to response.data }
                        .collect { (scheduleList, response) ->
                            schedules.clear()
                            schedules.addAll(scheduleList)
                            deleteElectionNews(ElectionNewType.SCHEDULE.value)
                            handleScheduleResponse(response, type, false)
                        }
                }
            } else {
                if (scheduleJob?.isActive == true) return
                scheduleJob = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                    val newsFlow = NewsApiHolder.fetchAsFlow { it.fetchElectionScheduleNews(hashMapOf("token" to scheduleToken)) }
                        .catch { }
                    NewsApiHolder.fetchWithRetry(newsFlow) { response ->
                        handleScheduleResponse(response, type, false)
                    }
                }
            }
        } else {
            if (scheduleJob?.isActive == true) return
            scheduleJob = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                // Sends the shared scheduleToken, so this path continues from whatever page that
                // token points at.
                val newsFlow = NewsApiHolder.fetchAsFlow { it.fetchElectionScheduleNews(hashMapOf("specialId" to cityId, "token" to scheduleToken)) }
                    .catch { }
                NewsApiHolder.fetchWithRetry(newsFlow) { response ->
                    // The first page drops the detail rows stored for the city shown before.
                    if (TextUtils.isEmpty(scheduleToken)) deleteElectionNews(ElectionNewType.SCHEDULE_DETAIL.value)
                    handleScheduleResponse(response, type, true)
                }
            }
        }
    }

    /**
     * Removes the stored feed rows of one ElectionNewType; called before saving a first page so
     * older pages of that feed drop out.
     */
    private suspend fun deleteElectionNews(type: Int) {
        newsDb.getLocalNewsDao().deleteByType(type)
    }

    /**
     * Blocked news is filtered on read as well as before saving, so the shown list follows the
     * block state at read time.
     */
    private suspend fun loadSchedules(isDetail: Boolean): List<News> {
        val list = if (!isDetail) newsDb.getLocalNewsDao().getElectionNews(
            ElectionNewType.SCHEDULE.value
        ) else newsDb.getLocalNewsDao().getElectionNews(
            ElectionNewType.SCHEDULE_DETAIL.value
        )
        return list.filter { !BlockUserHelper.isNewsBlocked(it) }
    }

    /**
     * Same read-time filter as loadSchedules, for the summary candidate rows.
     */
    private suspend fun loadSummaryCandidates(): List<News> {
        val list = newsDb.getLocalNewsDao().getElectionNews(
            ElectionNewType.SUMMARY_CANDIDATE.value
        )
        return list.filter { !BlockUserHelper.isNewsBlocked(it) }
    }

    private suspend fun loadSingleCandidates(): List<News> {
        val list = newsDb.getLocalNewsDao().getElectionNews(
            ElectionNewType.SINGLE_CANDIDATE.value
        )
        return list.filter { !BlockUserHelper.isNewsBlocked(it) }
    }

    /**
     * Stores each news through NewsRepository, then inserts one ElectionNews row per item carrying
     * its newsId and resId with the SINGLE_CANDIDATE type that loadSingleCandidates asks the DAO
     * for.
     */
    private suspend fun saveSingleCandidateNews(newsList: List<News>) {
        val list = newsList.map {
            ElectionNews(
                it.newsId,
                ElectionNewType.SINGLE_CANDIDATE.value,
                it.resId
            )
        }
        newsList.forEach {
            NewsRepository.insertNews(it)
        }
        newsDb.getLocalNewsDao().insertAll(list)
    }

    /**
     * Same as saveSingleCandidateNews, tagged SUMMARY_CANDIDATE for loadSummaryCandidates.
     */
    private suspend fun saveSummaryCandidateNews(newsList: List<News>) {
        val list = newsList.map {
            ElectionNews(
                it.newsId,
                ElectionNewType.SUMMARY_CANDIDATE.value,
                it.resId
            )
        }
        newsList.forEach {
            NewsRepository.insertNews(it)
        }
        newsDb.getLocalNewsDao().insertAll(list)
    }

    private suspend fun saveScheduleNews(newsList: List<News>, isDetail: Boolean) {
        val list = newsList.map {
            // City pages get SCHEDULE_DETAIL and general pages SCHEDULE; the rows differ only in
            // that type.
            if (!isDetail) {
                ElectionNews(
                    it.newsId,
                    ElectionNewType.SCHEDULE.value,
                    it.resId
                )
            } else {
                ElectionNews(
                    it.newsId,
                    ElectionNewType.SCHEDULE_DETAIL.value,
                    it.resId
                )
            }
        }
        newsList.forEach {
            NewsRepository.insertNews(it)
        }
        newsDb.getLocalNewsDao().insertAll(list)
    }

    /**
     * Applies one schedule page and posts the whole feed. A null response leaves token and hasMore
     * unchanged and saves nothing, but the list is still rebuilt from the held schedules and the
     * stored rows.
     */
    private suspend fun handleScheduleResponse(response: PageResponse<News>?, type: Int, isDetail: Boolean) {
        if (response != null) {
            // An empty token ends paging: later calls return before any request.
            if (TextUtils.isEmpty(response.token)) {
                scheduleHasMore = false
            } else {
                scheduleHasMore = true
                scheduleToken = response.token
            }
            val newsList = response.list
            if (!newsList.isNullOrEmpty()) {
                val list = newsList.filter { !BlockUserHelper.isNewsBlocked(it) }
                saveScheduleNews(list, isDetail)
            }
        }
        val scheduleModels = mutableListOf<NewsModel>()
        schedules.forEach {
            // Subscription state is refreshed on every rebuild by writing into the held
            // ElectionSchedule objects.
            it.isSubscription = ScheduleSubscribeHelper.isSubscribed(it)
            val model = NewsModel.ElectionScheduleItem(it, type, isDetail)
            scheduleModels.add(model)
        }

        val feedType = if (isDetail) FeedType.SCHEDULE_DETAIL_FEED else FeedType.SCHEDULE_FEED
        // The ad slot after the schedule block is added only when at least one schedule entry is
        // held.
        if (schedules.isNotEmpty()) {
            scheduleModels.add(NewsModel.AdItem(feedType.adId))
        }
        val feeds = loadSchedules(isDetail)
        AdManager.loadFeed(scheduleModels, feeds, feedType)
        // Added after loadFeed has run, and only on a city feed with no stored news.
        if (isDetail && feeds.isEmpty()) {
            scheduleModels.add(NewsModel.ElectionScheduleBottomItem(""))
        }

        scheduleLive.postValue(scheduleModels)
    }

    /**
     * Applies one candidate news page, then rebuilds the summary feed: an optional head-to-head
     * model, the vote result when it has entries, a fixed ad slot, then the stored news through
     * AdManager.
     */
    private suspend fun handleCandidateNewsPage(response: PageResponse<News>?) {
        if (response != null) {
            if (TextUtils.isEmpty(response.token)) {
                candidateHasMore = false
            } else {
                candidateHasMore = true
                candidateToken = response.token
            }
            val newsList = response.list
            if (!newsList.isNullOrEmpty()) {
                val list = newsList.filter { !BlockUserHelper.isNewsBlocked(it) }
                saveSummaryCandidateNews(list)
            }
        }
        val candidateList = mutableListOf<NewsModel>()
        // Example: the flag "MX" gives ElectionCandidateH2hMxModel and "US" gives
        // ElectionCandidateH2hModel; any other value adds no head-to-head item, so the list starts
        // with the vote result or the ad.
        if (RegionHelper.getElectionFlag() == "MX") {
            candidateList.add(
                NewsModel.ElectionCandidateH2hMxModel(
                    headToHead,
                    ArrayList(headToHeadCandidates)
                )
            )
        } else if (RegionHelper.getElectionFlag() == "US") {
            candidateList.add(
                NewsModel.ElectionCandidateH2hModel(
                    headToHead,
                    ArrayList(headToHeadCandidates)
                )
            )
        }

        val vote = voteResult
        if (vote != null && vote.list.isNotEmpty()) {
            candidateList.add(NewsModel.ElectionVoteResultModel(vote))
        }
        // Always added before loadFeed, so the list holds this ad item even when there is no news.
        candidateList.add(NewsModel.AdItem("Election_VoteMap_First"))
        val feeds = loadSummaryCandidates()
        AdManager.loadFeed(candidateList, feeds, FeedType.CANDIDATE_FEED)
        candidateFeedLive.postValue(candidateList)
    }

    /**
     * Applies one page of a single candidate's news, then rebuilds the feed: a header and an ad
     * slot when both detail and candidate are known, then the stored news through AdManager.
     */
    private suspend fun handleSingleCandidatePage(
        response: PageResponse<News>?,
        detail: ElectionCandidateDetail?,
        candidate: ElectionCandidate?
    ) {
        if (response != null) {
            if (TextUtils.isEmpty(response.token)) {
                singleHasMore = false
            } else {
                singleHasMore = true
                singleToken = response.token
            }
            val newsList = response.list
            if (!newsList.isNullOrEmpty()) {
                val list = newsList.filter { !BlockUserHelper.isNewsBlocked(it) }
                saveSingleCandidateNews(list)
            }
        }
        val itemModels = mutableListOf<NewsModel>()
        // With either one null, the header and its ad slot are both left out.
        if (detail != null && candidate != null) {
            itemModels.add(
                NewsModel.ElectionSingleCandidateItem(
                    detail,
                    candidate
                )
            )
            itemModels.add((NewsModel.AdItem("Election_Candidate_First")))
        }
        val feeds = loadSingleCandidates()
        AdManager.loadFeed(itemModels, feeds, FeedType.CANDIDATE_SINGLE_FEED)
        singleCandidateLive.postValue(itemModels)
    }

    /**
     * Reads the cached candidates back as separate JSON strings, counted by an index key and
     * stored under item keys, and copies follow state into them.
     */
    object CandidateStorage {

        /**
         * Returns a new list on each call, skipping items whose string is empty. The first item
         * that throws stops the read: the error is reported with the failing string, all item keys
         * and the index key are removed, and the items parsed before it are still returned.
         * Example: with an index of 3 and item 1 unreadable, item 0 is returned and keys 0 to 2
         * are removed.
         */
        fun load(): MutableList<ElectionCandidate> {
            // Declared outside the try so the catch can report the string that failed.
            var tempValue = ""
            val list = mutableListOf<ElectionCandidate>()
            try {
                val total = CacheStore.getInt("mmkv_key_candidates_array_index")
                for (i in 0 until total) {
                    tempValue = CacheStore.getString("mmkv_key_candidates$i")
                    if (!TextUtils.isEmpty(tempValue)) {
                        val gson: Gson = f0_2.getGson()
                        list.add(gson.fromJson(tempValue, object : TypeToken<ElectionCandidate>() {}.type))
                    }
                }
            } catch (e: Throwable) {
                // Unreadable stored data is reported and then cleared
                try {
                    FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                    FirebaseCrashlytics.getInstance().setCustomKey("Data",
                        "MMKV getArray key " + "mmkv_key_candidates"
                                + ", tempValue " + tempValue + ", class "
                                + ElectionCandidate::class
                    )
                    FirebaseCrashlytics.getInstance().recordException(e)
                    // Keys are removed through the default MMKV instance directly, while reading
                    // goes through CacheStore.
                    val kv = MMKV.defaultMMKV()
                    // The index is read again so that every item key up to it is removed, not only
                    // the keys read before the failure.
                    val total = CacheStore.getInt("mmkv_key_candidates" + "_array_index")
                    for (i in 0 until total) {
                        kv.removeValueForKey("mmkv_key_candidates$i")
                    }
                    kv.removeValueForKey("mmkv_key_candidates" + "_array_index")
                } catch (ex: Exception) {
                    ex.toString()
                }
            }
            return list
        }

        /**
         * Copies the follow flag of the given candidate onto every cached entry with the same id,
         * then writes the whole list back through CacheStore.put; when no entry matches, the
         * entries stay as they were.
         */
        fun save(candidate: ElectionCandidate) {
            val list = load()
            list.filter { it.id == candidate.id }.forEach {
                it.setFollow(candidate.isFollow())
            }
            CacheStore.put("mmkv_key_candidates", list)
        }

        /**
         * Parses the whole cache on each call and returns the first candidate with that id, or
         * null when none matches or the cache is empty.
         */
        fun find(candidateId: Int): ElectionCandidate? {
            return load().filter { it.id == candidateId }.run {
                this.getOrNull(0)
            }
        }
    }

}
