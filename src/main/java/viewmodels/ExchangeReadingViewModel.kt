/*
 * Fetches the reward list once, with retries, and posts a copy of the held items to liveData
 * whether the fetch succeeds or fails.
 */
package viewmodels

import androidx.lifecycle.viewModelScope
import app.ui.base.ErrorViewModel
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.reading.ReadingAwardBean
import kotlinx.coroutines.launch

/** The reader's reading-activity rewards: the server's whole list in one load (it is not paged). */
class ExchangeReadingViewModel : ErrorViewModel<ReadingAwardBean>() {
    override fun loadMore() {
        // Once any item is held, later calls return without fetching or posting.
        if (items.isNotEmpty()) return
        job = viewModelScope.launch {
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { it.fetchReadingExchangeList() },
                onError = { liveData.value = ArrayList(items) },
            ) { result ->
                items.addAll(result.list.orEmpty())
                liveData.value = ArrayList(items)
            }
            // Runs only after fetchWithRetry returns, so loading stays set while the request is in
            // flight.
            loading = false
        }
    }
}
