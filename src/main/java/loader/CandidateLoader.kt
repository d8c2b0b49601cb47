package loader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.BlockUserHelper
import app.dimen.CoroutineErrorHandler
import app.newsdetail.RelateNewsRequestAction
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.RelateRsp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The related-news list of one news (RelateNewsActivity's list): each [loadRelated] asks for more
 * related news, sending the ids already shown so the server leaves them out, and posts the whole
 * list so far to [newsList] (blocked authors' news dropped). A failed load posts the list unchanged.
 */
class CandidateLoader : ViewModel() {

    val newsList = MutableLiveData<List<NewsModel>>()

    private val items = ArrayList<NewsModel>()
    private val shownIds = ArrayList<Long>()

    /** Starts the list over. */
    fun clear() {
        items.clear()
        shownIds.clear()
    }

    fun loadRelated(newsId: Long) {
        val exclude = ArrayList(shownIds)
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            @Suppress("UNCHECKED_CAST")
            val flow = NewsApiHolder.fetchAsFlow {
                RelateNewsRequestAction(exclude, true, newsId).invoke(it) as Flow<BaseResponse<RelateRsp>>?
            }
            NewsApiHolder.fetchWithRetry(flow, onError = { newsList.postValue(ArrayList(items)) }) { rsp ->
                rsp.list.orEmpty()
                    .filter { !BlockUserHelper.isNewsBlocked(it) && it.newsId !in shownIds }
                    .forEach {
                        shownIds.add(it.newsId)
                        items.add(NewsModel.CommonNewsItem(it))
                    }
                newsList.postValue(ArrayList(items))
            }
        }
    }
}
