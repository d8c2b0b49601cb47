package post

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.BlockUserHelper
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The posts tab's feed: the posts of the user's country, page by page ([reload] starts again,
 * [loadMore] adds the next page). [listData] carries the whole list after each page (an empty list
 * when nothing came), [items] is that list as it grows. [startTipVisible] shows or hides the
 * header's "today in history" tip.
 */
class PostFeedViewModel : ViewModel() {

    val listData = MutableLiveData<List<NewsModel>?>()

    val startTipVisible = MutableLiveData<Boolean>()

    val items = ArrayList<NewsModel>()

    /** The paging token of the next page ("" for the first). */
    var token = ""
        private set
    private var hasMore = true
    private var loadJob: Job? = null

    /** Forgets the pages loaded so far; the next load starts at the first page. */
    fun clearCache() {
        loadJob?.cancel()
        items.clear()
        token = ""
        hasMore = true
    }

    fun reload() {
        clearCache()
        loadMore()
    }

    fun loadMore() {
        if (!hasMore || loadJob?.isActive == true) return
        loadJob = viewModelScope.launch {
            val params = hashMapOf<String, Any>("token" to token, "page_size" to PAGE_SIZE)
            NewsApiHolder.fetchWithRetry(NewsApiHolder.fetchAsFlow { it.fetchUgcByCountry(params) }, onError = {
                listData.postValue(items.toList())
            }) { page ->
                token = page.token
                hasMore = page.token.isNotEmpty()
                page.list.orEmpty().filter { !BlockUserHelper.isNewsBlocked(it) }.forEach { items.add(NewsModel.NorPostItem(it)) }
                listData.postValue(items.toList())
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
