/*
 * Scrolls the push list to a news id, or loads push news on the main thread first when the list is
 * empty.
 */
package app.notice

import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PushNewsFragment.scrollToNews(relatedNewsId: Long){
    // A null adapter counts as empty and takes the load path.
    if (adapter?.items.isNullOrEmpty()) {
        // no cache
        withContext(Dispatchers.Main) {
            loadPushNews(relatedNewsId)
        }
    } else {
        scrollToNewsId(relatedNewsId)
    }

}
