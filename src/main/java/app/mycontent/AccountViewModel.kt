package app.mycontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.user.NewsApiHolder
import com.telrenia.android.localnews.network.rsp.UserContent

/**
 * The items the user liked (my content), page by page: each page goes to [contentList], whether
 * more follow to [loadFinished], a failure to [loadError].
 */
class AccountViewModel : ViewModel() {

    val contentList = MutableLiveData<List<UserContent>>()
    val loadFinished = MutableLiveData<Boolean>()
    val loadError = MutableLiveData<Throwable>()

    /** Page [page] of the likes of [userId] (0: the user's own). */
    suspend fun loadLikedContents(userId: Long, page: Int) {
        val params = HashMap<String, Any>()
        if (userId > 0) params["user_id"] = userId
        params["page_no"] = page.toString()
        val (response, error) = NewsApiHolder.collectAll { fetchUserLikeList(params) }
        val data = response?.data
        if (error != null || data == null) {
            loadError.postValue(error ?: IllegalStateException("no data"))
            return
        }
        contentList.postValue(data.list.orEmpty())
        loadFinished.postValue(data.hasNext())
    }
}
