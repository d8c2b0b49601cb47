package app.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.user.NewsApiHolder
import app.user.NewsApiService
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The view model of a list screen (BaseListFragment): it loads pages into [items] and posts the
 * whole list on [liveData]; [job] is the load in progress.
 */
abstract class ErrorViewModel<T> : ViewModel() {

    val items = ArrayList<T>()
    val liveData = MutableLiveData<List<T>>()
    var job: Job? = null

    /** The list's load state as its page shows it; a failed load posts [errorState] (app.callbacks.EventActionHandler's else case). */
    val loadState = MutableLiveData<Any?>()

    /** The state a failed load leaves in [loadState]. */
    var errorState: Any? = null

    /** True until a load has delivered its list. */
    var loading = true

    fun isLoadingInProgress(): Boolean = job?.isActive == true

    /** Loads the next page (the first one after [reload]). */
    abstract fun loadMore()

    private var page = 1

    /**
     * Asks [request] for the next numbered page (`pageNo`, the first when [items] is empty), adds its
     * list to [items] and posts them; a failure posts what is there.
     */
    protected fun loadPage(request: (NewsApiService, HashMap<String, Any>) -> Flow<BaseResponse<PageResponse<T>>>) {
        if (items.isEmpty()) page = 1
        job = viewModelScope.launch {
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { request(it, hashMapOf("pageNo" to page)) },
                onError = {
                    loadState.value = errorState
                    liveData.value = ArrayList(items)
                },
            ) { result ->
                items.addAll(result.list.orEmpty())
                page++
                liveData.value = ArrayList(items)
            }
            loading = false
        }
    }

    companion object {
        /** Drops the loaded list and any load in progress, and loads the first page again. */
        @JvmStatic
        fun reload(viewModel: ErrorViewModel<*>) {
            viewModel.job?.cancel()
            viewModel.items.clear()
            viewModel.loading = true
            viewModel.loadMore()
        }
    }
}
