package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.CoroutineErrorHandler
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * One list of the US safety-warning pages (missing persons, missing children or wanted persons),
 * page by page; [missingList] holds everything loaded so far.
 */
class MissingListViewModel : ViewModel() {

    val missingList = MutableLiveData<List<NewsModel>>()

    private var page = 1
    private var hasMore = true
    private var job: Job? = null
    private val items = ArrayList<NewsModel>()

    /** The next load starts from the first page again. */
    fun resetPage() {
        job?.cancel()
        page = 1
        hasMore = true
        items.clear()
    }

    fun loadMissingPersons() = load { params ->
        NewsApiHolder.collectAll { fetchMissingPersons(params) }.response?.data?.let { it.list.orEmpty().map { p -> NewsModel.PersonDetail(p) } to it.hasNext() }
    }

    fun loadMissingChildren() = load { params ->
        NewsApiHolder.collectAll { fetchMissingChildrenList(params) }.response?.data?.let { it.list.orEmpty().map { c -> NewsModel.ChildDetail(c) } to it.hasNext() }
    }

    fun loadWantedCriminals() = load { params ->
        NewsApiHolder.collectAll { fetchWantedWarrants(params) }.response?.data?.let { it.list.orEmpty().map { p -> NewsModel.PersonDetail(p, false) } to it.hasNext() }
    }

    /** Loads the next page through [request] (its items and whether more follow; null when it failed) and shows the whole list. */
    private fun load(request: suspend (HashMap<String, Any>) -> Pair<List<NewsModel>, Boolean>?) {
        if (!hasMore || job?.isActive == true) {
            missingList.value = ArrayList(items)
            return
        }
        job = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            val result = request(hashMapOf("pageNo" to page, "pageSize" to PAGE_SIZE))
            if (result != null) {
                items.addAll(result.first)
                hasMore = result.second
                page++
            }
            missingList.postValue(ArrayList(items))
        }
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
