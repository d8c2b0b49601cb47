package app.mycontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.user.NewsApiHolder
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.UserContent

/**
 * The items the user liked (my content), page by page: each page goes to [contentList], whether
 * more follow to [loadFinished], a failure to [loadError].
 */
class AccountViewModel : ViewModel() {

    val contentList = MutableLiveData<List<UserContent>>()
    val loadFinished = MutableLiveData<Boolean>()
    val loadError = MutableLiveData<Throwable>()

    /** An account action's state, as the action callbacks post it: running, its error (code, message), its result. */
    val loading = MutableLiveData<Boolean>()
    val errorResult = MutableLiveData<Pair<Int, String?>?>()
    val resultData = MutableLiveData<Any?>()

    /** Whether a user is signed in, and that user (the sign-in callbacks post false / null on failure). */
    val loginState = MutableLiveData<Boolean>()
    val userInfo = MutableLiveData<User?>()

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
