package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.ViewModelStoreHolder
import app.repository.NewsRepository
import app.user.NewsApiHolder
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.network.req.FollowMediaReq
import kotlinx.coroutines.launch

/** The app's view models' base: each reaches the stored news through [repository]. */
open class BaseViewModel : ViewModel() {
    val repository = NewsRepository

    /**
     * Follows [media] when [followed] says it is not followed (0), else unfollows it (a news item's tag menu); a done
     * change is posted as a FollowEvent from [from].
     */
    fun changeFollow(media: NewsMedia, followed: Int, from: Int) {
        val follow = followed == 0
        viewModelScope.launch {
            val request = FollowMediaReq(media.mediaId)
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { if (follow) it.followMedia(request) else it.unfollowMedia(request) },
                onError = { },
            ) {
                repository.followChanged(NewsMediaV2(media.mediaId, media.mediaName, media.iconUrl), follow)
                ViewModelStoreHolder.eventViewModel?.postEvent(false, FollowEvent::class.java.name, FollowEvent(media.mediaId, follow, from))
            }
        }
    }
}
