package discovery

import androidx.lifecycle.viewModelScope
import app.event.ViewModelStoreHolder
import app.ui.base.ErrorViewModel
import app.repository.NewsRepository
import app.user.NewsApiHolder
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.network.req.FollowMediaReq
import kotlinx.coroutines.launch

/** The media of one top category ([categoryId]) on the discovery page, a page at a time. */
class MediaViewModel : ErrorViewModel<NewsMediaV2>() {

    var categoryId = 0
    private var page = 1

    override fun loadMore() {
        if (items.isEmpty()) page = 1
        job = viewModelScope.launch {
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { it.fetchMediaInfoList(hashMapOf("category_top_id" to categoryId, "page_no" to page)) },
                onError = { liveData.value = ArrayList(items) },
            ) { result ->
                items.addAll(result.list.orEmpty())
                page++
                liveData.value = ArrayList(items)
            }
            loading = false
        }
    }

    /**
     * Follows [media] when [followStatus] says it is not followed (0), else unfollows it; a done
     * change is posted as a FollowEvent from [from].
     */
    fun changeFollowStatus(media: NewsMediaV2, followStatus: Int, from: Int) {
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
