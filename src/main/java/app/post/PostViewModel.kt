package app.post

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.repository.NewsRepository
import app.user.NewsApiHolder
import com.telrenia.android.localnews.core.eventbus.PostUserContentEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.ElectionDetailInfoRsp
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import com.telrenia.android.localnews.ui.post.PostActivity
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import post.PostFeedRefreshJob
import ui.FactionType

/**
 * The post screen's work: the subjects to pick from (the recommended ones, the paged hot list and
 * a search), the quoted news, and publishing: a post with pictures (each uploaded in three sizes,
 * watermarked) and subjects, or an election post with a camp. A post's outcome comes through
 * [getResultLiveData] (the post screen hands it to PostResultCoroutine), an election post's through
 * [electionResult] and so through [postResult] (the published news) and [postError].
 */
class PostViewModel : ViewModel() {

    /** One size of one picture: its watermarked file, then its uploaded url. Type 1 original, 2 big, 3 thumb. */
    class ImageTask(val uri: Uri, val type: Int) {
        var file: File? = null
        var url: String = ""
        private var failed = false

        /** Its file is written, ready to upload, or it is uploaded already. */
        fun isReady() = url.isNotEmpty() || file?.exists() == true
        fun hasError() = failed
        fun fail() {
            failed = true
        }
    }

    /** The news or video the post quotes, if any. */
    var quoteNews: News? = null

    val originalSize = 1920
    val bigSize = 1080
    val thumbSize = 360
    val originalPadding = 32
    val bigPadding = 20
    val thumbPadding = 8

    val newsRepository get() = NewsRepository

    private val resultLiveData = MutableLiveData<Pair<Boolean, UgcDetailInfoRsp?>>()
    val electionResult = MutableLiveData<Pair<Boolean, ElectionDetailInfoRsp?>>()

    /** Set when the server refused the last post because the user may not post. */
    val restricted = AtomicBoolean(false)

    /** The recommended subjects shown under the text. */
    val subjectList = MutableLiveData<List<SubjectResp>>()

    /** The hot subjects, page by page. */
    val subjects: Flow<PagingData<SubjectResp>> =
        Pager(PagingConfig(PAGE_SIZE)) { SubjectPagingSource("") }.flow.cachedIn(viewModelScope)

    /** Pictures already uploaded by an earlier try, by picture and size: a retry sends only the rest. */
    private val imageTasks = HashMap<Pair<Uri, Int>, ImageTask>()

    /** The news of a published election post (a post's outcome goes to PostResultCoroutine). */
    val postResult = MutableLiveData<News?>()

    /** Set when an election post failed. */
    val postError = MutableLiveData<Boolean>()

    private val onResult = Observer<Pair<Boolean, Any?>> { (success, data) ->
        if (success && data != null) {
            postResult.value = (data as? ElectionDetailInfoRsp)?.news
        } else {
            postError.value = true
        }
    }

    /** Uploads run while this view model lives: it is the lifecycle the picture uploads follow. */
    private val uploadOwner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    init {
        electionResult.observeForever(onResult)
        uploadOwner.lifecycle.currentState = Lifecycle.State.RESUMED
    }

    override fun onCleared() {
        electionResult.removeObserver(onResult)
        uploadOwner.lifecycle.currentState = Lifecycle.State.DESTROYED
    }

    fun getResultLiveData() = resultLiveData

    fun setRestricted(value: Boolean) {
        restricted.set(value)
    }

    fun getSearchTags(key: String): Flow<PagingData<SubjectResp>> =
        Pager(PagingConfig(PAGE_SIZE)) { SubjectPagingSource(key) }.flow.cachedIn(viewModelScope)

    fun loadData() {
        viewModelScope.launch {
            val list = NewsApiHolder.collectAll { fetchRecommendedUgcSubjects() }.response?.data?.list
            subjectList.postValue(list.orEmpty())
        }
    }

    @Synchronized
    fun createImageTask(uri: Uri, type: Int): ImageTask {
        val task = imageTasks.getOrPut(uri to type) { ImageTask(uri, type) }
        if (!task.isReady()) task.file = null
        return task
    }

    /** The picture's file extension from its type, or null when it is no picture. */
    fun getImageExtension(context: Context, uri: Uri): String? {
        val type = context.contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
        if (type == null || !type.startsWith("image/")) return null
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: type.substringAfter('/')
    }

    /** Keeps the published post among the user's stored news. */
    fun savePostNews(news: News) {
        viewModelScope.launch(Dispatchers.IO) { NewsRepository.saveNews(news) }
    }

    fun startPost(
        lifecycleOwner: LifecycleOwner,
        content: String,
        city: City,
        subjectList: List<SubjectResp>,
        picList: List<Uri>,
        isOriginal: Boolean,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            startPost(this@PostViewModel, picList, lifecycleOwner, isOriginal, content, city, subjectList)
        }
    }

    fun startPostElection(content: String, city: City, electionCamp: FactionType) {
        viewModelScope.launch(Dispatchers.IO) {
            StartPostElectionJob(content, city, electionCamp, this@PostViewModel).invoke(this)
        }
    }

    /**
     * Publishes what the post screen holds: an election post (text, city, camp) in the election
     * modes, otherwise a post with its pictures (all three sizes; [isOriginal] is the picker's
     * original-size switch) and subjects.
     */
    fun postContent(
        content: String,
        pics: List<Uri>,
        subjects: List<SubjectResp>,
        city: City,
        electionCamp: FactionType,
        modeType: Int,
        isOriginal: Boolean = true,
    ) {
        if (PostActivity.isElectionMode(modeType)) {
            startPostElection(content, city, electionCamp)
        } else {
            startPost(uploadOwner, content, city, subjects.toList(), pics.toList(), isOriginal)
        }
    }

    /**
     * A post went out: the next one starts afresh (no quote, no uploaded pictures), the Post tab
     * lists it when it shows again, and the screens that wait for it hear of it
     * (PostUserContentEvent: the main screen's notice tip, Me's posts tab).
     */
    suspend fun onPostPublished() {
        synchronized(this) { imageTasks.clear() }
        quoteNews = null
        PostFeedRefreshJob.postPublished = true
        ViewModelStoreHolder.eventViewModel
            ?.postEvent(false, PostUserContentEvent::class.java.name, PostUserContentEvent())
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
