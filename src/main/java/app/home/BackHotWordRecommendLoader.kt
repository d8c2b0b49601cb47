/*
 * Picks the first unblocked hot-word news item from the repository cache, marks it used and posts
 * it to cityNewsLiveData. run also locks, trims and falls back to a background load, while the
 * nested poster only picks and posts.
 */
package app.home

import app.dimen.CoroutineErrorHandler
import androidx.lifecycle.viewModelScope
import app.dimen.BlockUserHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class BackHotWordRecommendLoader (
    private val viewModel: NewsViewModel,
) {
    suspend fun run() {
        // The shared mutex keeps the fetch, mark-used and trim steps from interleaving with other
        // holders of the same lock.
        viewModel.mutex.withLock {
            val repository = viewModel.repository
            val cache = repository.fetchHotWordNews()
            val filtered = cache.filterNot { BlockUserHelper.isNewsBlocked(it) }
            if (filtered.isEmpty()) {
                // Nothing usable cached: load recommendations in the background
                val onLoaded = RecommendLoadedCallback(viewModel)
                // launch returns at once, so the fallback runs on IO after the lock has been
                // released.
                viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                    RecommendFallback(onLoaded, viewModel).run()
                }
                return@withLock
            }
            // The cache is trimmed only after posting and only above 1000 entries: a count of 1001
            // triggers it, 1000 does not.
            val first = filtered.first().apply {
                repository.markHotWordNewsUsed(newsId)
                viewModel.cityNewsLiveData.postValue(this)
            }.also { if (repository.countHotWordNews() > 1000) { repository.trimHotWordNews() } }
            first.toString()
        }
    }

    class BackHotWordRecommendPoster (
        private val viewModel: NewsViewModel,
    ) {
        /**
         * Runs without the lock or the trim, and an empty filtered list posts nothing.
         */
        suspend fun post() {
            val repository = viewModel.repository
            val cache = repository.fetchHotWordNews()
            val filtered = cache.filterNot { BlockUserHelper.isNewsBlocked(it) }
            if (filtered.isNotEmpty()) {
                val first = filtered.first().apply {
                    repository.markHotWordNewsUsed(newsId)
                    viewModel.cityNewsLiveData.postValue(this)
                }
                first.toString()
            }
        }
    }
}
