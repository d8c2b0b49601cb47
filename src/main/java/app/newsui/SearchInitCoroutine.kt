/*
 * Disables the search key field, waits 500 ms on the IO dispatcher, then re-enables it back on the
 * caller's context.
 */
package app.newsui

import com.telrenia.android.localnews.ui.news.search.SearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SearchInitCoroutine(
    private val activity: SearchActivity,
) {
    suspend fun run() {
        activity.binding.etKey.isEnabled = false
        withContext(Dispatchers.IO) {
            delay(500)
        }
        activity.binding.etKey.isEnabled = true
    }
}
