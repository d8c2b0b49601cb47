package app.newsui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.ViewModelStoreHolder
import app.repository.NewsRepository
import app.user.NewsApiHolder
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.FollowMediaReq
import com.telrenia.android.localnews.network.req.RecommendMediaReq
import com.telrenia.android.localnews.ui.news.search.SearchNewsFragment
import kotlinx.coroutines.launch

/**
 * The search screen's model, shared by its result tabs: the keyword, the saved search history,
 * and the results of the news, media and video searches with the states the tabs show (the search
 * running, a failed search, no media found).
 */
class SearchViewModel : ViewModel() {

    /** What a tab shows in place of an empty result: the input to recommend the media. */
    class InputState(val inputVisible: Boolean, val defaultInput: String?)

    /** Whether a search failed (the tabs show the no-network view). */
    class ErrorState(val visible: Boolean)

    /** A value of a result state. */
    class DataState<T>(val data: T?)

    val keyword = MutableLiveData<String>()
    var isHotWord = false
    val searchHistory = MutableLiveData<List<String>>()

    val newsList = MutableLiveData<List<NewsModel>>()
    val loadStatus = MutableLiveData<Boolean>()
    val mediaList = MutableLiveData<DataState<List<NewsMediaV2>>>()
    val videoList = MutableLiveData<List<News>>()
    /** The News tab's panel follows the news search; the Sources tab's follows the media search. */
    private val newsInputState = MutableLiveData<InputState>()
    val inputState = object : MutableLiveData<InputState>() {
        override fun observe(owner: LifecycleOwner, observer: Observer<in InputState>) =
            if (owner is SearchNewsFragment) newsInputState.observe(owner, observer) else super.observe(owner, observer)
    }
    val errorState = MutableLiveData<ErrorState>()
    val editingState = MutableLiveData<DataState<Boolean>>()
    val groupRemoved = MutableLiveData<News>()
    val listChanged = MutableLiveData<Boolean>()

    /** The media page to load next; needRefresh replaces the list with that page. */
    var page = 1
    var needRefresh = false

    /** The video page to load next (a numeric token). */
    var token = ""

    /** The word of the last video search: an answer for another word comes late and is dropped. */
    private var videoWord = ""

    init {
        requestSearchHistory(this)
    }

    /** The search key: [key] when it is given, else the current keyword. */
    private fun searchKey(key: String?) = key?.takeIf { it.isNotEmpty() } ?: keyword.value.orEmpty()

    /**
     * Searches news for [key] (the current keyword when empty) and keeps it at the front of the
     * history; the found news go to newsList, none found shows the News tab's panel.
     */
    fun search(key: String? = null, forceRefresh: Boolean = false, isTagSearch: Boolean = false) {
        val word = searchKey(key)
        if (word.isNotEmpty()) addSearchHistory(this, word)
        editingState.value = DataState(true)
        viewModelScope.launch {
            var failed = false
            val found = ArrayList<NewsModel>()
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { it.searchNewsInfo(hashMapOf("keyword" to word, "page_no" to 1, "is_tag" to isTagSearch)) },
                onError = { failed = true },
            ) { page -> page.list.orEmpty().mapTo(found) { NewsModel.SearchNewsItem(it) } }
            errorState.value = ErrorState(failed)
            if (!failed) newsList.value = found
            newsInputState.value = InputState(found.isEmpty() && word.isNotEmpty(), word)
            loadStatus.value = !failed
            editingState.value = DataState(false)
        }
    }

    /** Searches media for the current keyword, page [page]; none found offers to recommend it. */
    fun searchMedias() {
        val word = searchKey(null)
        val replace = needRefresh || page <= 1
        viewModelScope.launch {
            var failed = false
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { it.searchMediaInfo(hashMapOf("keyword" to word, "page_no" to page)) },
                onError = { failed = true },
            ) { result ->
                val media = result.list.orEmpty()
                val shown = if (replace) media else mediaList.value?.data.orEmpty() + media
                mediaList.value = DataState(shown)
                inputState.value = InputState(shown.isEmpty() && word.isNotEmpty(), word)
                page++
            }
            needRefresh = false
            errorState.value = ErrorState(failed)
        }
    }

    /** Searches videos for [key]; [refresh] starts from the first page, otherwise the next page follows. */
    fun searchVideos(key: String, refresh: Boolean) {
        val word = searchKey(key)
        videoWord = word
        if (refresh) token = ""
        viewModelScope.launch {
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { it.searchShortVideos(hashMapOf("keyword" to word, "page_no" to (token.toIntOrNull() ?: 1))) },
                onError = { errorState.value = ErrorState(true) },
            ) { result ->
                if (word != videoWord) return@fetchWithRetry
                val videos = result.list.orEmpty()
                videoList.value = if (refresh) videos else videoList.value.orEmpty() + videos
                token = if (result.nextPage > 0) result.nextPage.toString() else ""
                listChanged.value = true
            }
        }
    }

    /** Sends the media the user asked for when the search found none. */
    fun submitRecommend(media: String) {
        viewModelScope.launch {
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { it.recommendNewsMedia(RecommendMediaReq(media)) },
                onError = { },
            )
        }
    }

    /**
     * Follows [media] when [followStatus] says it is not followed (0), else unfollows it; a done
     * change is posted as a FollowEvent from [from].
     */
    fun toggleFollow(media: NewsMediaV2, followStatus: Int, from: Int) {
        val follow = followStatus == 0
        viewModelScope.launch {
            val request = FollowMediaReq(media.mediaId)
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { if (follow) it.followMedia(request) else it.unfollowMedia(request) },
                onError = { },
            ) {
                media.followStatus = if (follow) 1 else 0
                NewsRepository.followChanged(media, follow)
                ViewModelStoreHolder.eventViewModel?.postEvent(false, FollowEvent::class.java.name, FollowEvent(media.mediaId, follow, from))
            }
        }
    }
}
