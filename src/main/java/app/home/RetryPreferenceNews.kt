/*
 * Advances shortsPage, waits requestTimeout, then reloads the category from 0; the delay is
 * cancellable, so cancelling skips the reload.
 */
package app.home

import com.telrenia.android.localnews.network.rsp.NewsCategory
import kotlinx.coroutines.delay

class RetryPreferenceNews (
    private val viewModel: NewsViewModel,
    private val category: NewsCategory,
) {
    suspend fun run() {
        viewModel.shortsPage++
        delay(viewModel.requestTimeout)
        viewModel.loadCategoryNews(category, 0)
    }
}
