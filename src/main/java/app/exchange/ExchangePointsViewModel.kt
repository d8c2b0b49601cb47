package app.exchange

import androidx.lifecycle.viewModelScope
import app.ui.base.ErrorViewModel
import app.user.NewsApiHolder
import com.telrenia.android.localnews.network.rsp.ExchangeRecord
import kotlinx.coroutines.launch

/** What the account exchanged its points for, newest first, a page at a time. */
class ExchangePointsViewModel : ErrorViewModel<ExchangeRecord>() {
    private var page = 1

    override fun loadMore() {
        if (items.isEmpty()) page = 1
        job = viewModelScope.launch {
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { it.fetchPointsExchangeHistory(hashMapOf("pageNo" to page)) },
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
