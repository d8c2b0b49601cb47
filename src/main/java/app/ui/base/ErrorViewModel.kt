package app.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job

/**
 * The view model of a list screen (BaseListFragment): it loads pages into [items] and posts the
 * whole list on [liveData]; [job] is the load in progress.
 */
abstract class ErrorViewModel<T> : ViewModel() {

    val items = ArrayList<T>()
    val liveData = MutableLiveData<List<T>>()
    var job: Job? = null

    /** True until a load has delivered its list. */
    var loading = true

    fun isLoadingInProgress(): Boolean = job?.isActive == true

    /** Loads the next page (the first one after [reload]). */
    abstract fun loadMore()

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
