package mk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Job

/**
 * The single-video page's list: the short videos recommended after the opened one, page after
 * page (each page's token asks for the next). A failed or empty page posts null and ends the paging.
 */
class VideoSingleViewModel : ViewModel() {

    /** Each loaded page's videos; null when a load brought none. */
    val videoLiveData = MutableLiveData<List<News>?>()

    /** False once the server has nothing more to give. */
    var loadEnabled = true

    /** The load under way, so that a second one is not started beside it. */
    var loadJob: Job? = null

    private var token = ""

    /** Loads the next page of videos recommended after the video [newsId]. */
    suspend fun fetchVideo(newsId: Long) {
        val result = NewsApiHolder.collectAll {
            fetchShortVideoRecommendations(hashMapOf("token" to token, "video_id" to newsId.toString()))
        }
        val page = result.response?.data
        val list = page?.list
        if (result.error != null || list.isNullOrEmpty()) {
            loadEnabled = false
            videoLiveData.postValue(null)
            return
        }
        token = page.token
        loadEnabled = page.hasNext()
        videoLiveData.postValue(list)
    }
}
