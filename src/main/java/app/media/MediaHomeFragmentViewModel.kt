package app.media

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.BlockUserHelper
import app.dimen.CoroutineErrorHandler
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A media's feed on its home page, page by page from the server: its news ([dataLive], the news tab)
 * and its videos ([liveData], the video tab). [reset] starts again from the first page; a failed or
 * empty page posts an empty list.
 */
class MediaHomeFragmentViewModel : ViewModel() {
    val dataLive = MutableLiveData<List<NewsModel>?>()
    val liveData = MutableLiveData<List<NewsModel>?>()

    /** The paging token of the last page ("" before the first). */
    var token: String = ""
    private var nextPage = 1
    private val loaded = ArrayList<NewsModel>()
    private var generation = 0

    fun reset() {
        synchronized(loaded) {
            generation++
            token = ""
            nextPage = 1
            loaded.clear()
        }
    }

    /** The next page of the media's news ([source] is the media's type tab). */
    fun loadMedia(mediaId: Int, source: Int) = load(mediaId, source, 0, dataLive)

    /** The next page of the media's videos. */
    fun loadVideos(mediaId: Int, mediaType: Int, objType: Int) = load(mediaId, mediaType, objType, liveData)

    private fun load(mediaId: Int, type: Int, objType: Int, target: MutableLiveData<List<NewsModel>?>) {
        if (nextPage == 0) {
            target.postValue(ArrayList(loaded))
            return
        }
        val request = hashMapOf<String, Any>("mediaId" to mediaId, "type" to type, "pageNo" to nextPage, "token" to token)
        if (objType != 0) request["objType"] = objType
        val gen = synchronized(loaded) { generation }
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { it.fetchMediaFeed(request) },
                onError = { synchronized(loaded) { if (gen == generation) target.postValue(ArrayList(loaded)) } },
            ) { page ->
                synchronized(loaded) {
                    if (gen == generation) {
                        token = page.token
                        nextPage = page.nextPage
                        page.list.orEmpty()
                            .filter { !BlockUserHelper.isNewsBlocked(it) && (objType == 0 || it.isVideoNews) }
                            .forEach { loaded.add(NewsModel.CommonNewsItem(it)) }
                        target.postValue(ArrayList(loaded))
                    }
                }
            }
        }
    }
}
