package app.home.action

import androidx.lifecycle.viewModelScope
import app.ui.base.ErrorViewModel
import app.user.NewsApiHolder
import com.telrenia.android.localnews.network.rsp.BonusPoint
import kotlinx.coroutines.launch

/** The changes of the account's points (earned and spent), newest first, a page at a time. */
class BonusPointsViewModel : ErrorViewModel<BonusPoint>() {
    private var page = 1

    override fun loadMore() {
        if (items.isEmpty()) page = 1
        job = viewModelScope.launch {
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { it.fetchPointsList(hashMapOf("pageNo" to page)) },
                onError = { liveData.value = ArrayList(items) },
            ) { result ->
                items.addAll(result.list.orEmpty())
                page++
                liveData.value = ArrayList(items)
            }
            loading = false
        }
    }
}
