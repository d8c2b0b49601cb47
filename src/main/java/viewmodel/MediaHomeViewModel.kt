package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.CoroutineErrorHandler
import app.repository.NewsRepository
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.network.req.FollowMediaReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A media's home page: the media as the server describes it ([mediaInfoLive]) and whether the user
 * follows it ([isFollowLive]); following and unfollowing go to the server.
 */
class MediaHomeViewModel : ViewModel() {

    val mediaInfoLive = MutableLiveData<NewsMediaV2>()
    val isFollowLive = MutableLiveData<Boolean>()

    fun loadMediaInfo(mediaId: Int) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            val media = NewsApiHolder.collectAll { fetchMediaInfo(hashMapOf("media_id" to mediaId)) }.response?.data?.media
                ?: return@launch
            mediaInfoLive.postValue(media)
            isFollowLive.postValue(media.followStatus == 1)
        }
    }

    /** Follows [media] when [followStatus] says it is not followed (0), else stops following it. */
    fun toggleFollow(media: NewsMediaV2, followStatus: Int) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            val request = FollowMediaReq(media.mediaId)
            val follow = followStatus == 0
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { if (follow) it.followMedia(request) else it.unfollowMedia(request) },
                onError = {},
            ) {
                // The page redraws its header from the media it holds; a new media would rebuild its pager.
                media.followStatus = if (follow) 1 else 0
                NewsRepository.followChanged(media, follow)
                isFollowLive.postValue(follow)
            }
        }
    }
}
