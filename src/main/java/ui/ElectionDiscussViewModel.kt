package ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.BlockUserHelper
import app.dimen.CoroutineErrorHandler
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The election discussion's posts, all of them or one faction's, page by page from the server's
 * election post list.
 */
class ElectionDiscussViewModel : ViewModel() {

    /** A shown list: [data] so far, whether it was replaced ([listChanged]) and whether items came ([insert]). */
    class DataEvent(val data: List<NewsModel>, val listChanged: Boolean, val insert: Boolean)

    /** The discussion page's list, with what changed. */
    val dataLiveData = MutableLiveData<DataEvent?>()

    /** A faction's list. */
    val newsEvent = MutableLiveData<List<NewsModel>>()

    var pendingTask: Job? = null

    /** The next load starts the list over. */
    var resetFlag = false

    /** The token of the next page ("" for the first). */
    var keyword = ""

    private var hasMore = true
    private val items = ArrayList<NewsModel>()

    /** Loads the next page, of one faction's posts ([factionCode]) or of all when null. */
    fun load(factionCode: String?, newsType: Int?) {
        if (pendingTask?.isActive == true) return
        val replace = resetFlag || (keyword.isEmpty() && hasMore)
        if (!replace && !hasMore) return
        val params = hashMapOf<String, Any>("token" to if (replace) "" else keyword)
        factionCode?.let { params["faction"] = it }
        newsType?.let { params["type"] = it }
        pendingTask = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            NewsApiHolder.fetchWithRetry(NewsApiHolder.fetchAsFlow { it.searchElectionNews(params) }, onError = {
                dataLiveData.postValue(DataEvent(ArrayList(items), false, false))
                newsEvent.postValue(ArrayList(items))
            }) { page ->
                resetFlag = false
                keyword = page?.token ?: ""
                hasMore = keyword.isNotEmpty()
                val added = page?.list.orEmpty().filter { !BlockUserHelper.isNewsBlocked(it) }.map { NewsModel.ElectionDiscussItem(it) }
                if (replace) items.clear()
                items.addAll(added)
                dataLiveData.postValue(DataEvent(ArrayList(items), replace, added.isNotEmpty()))
                newsEvent.postValue(ArrayList(items))
            }
        }
    }
}
