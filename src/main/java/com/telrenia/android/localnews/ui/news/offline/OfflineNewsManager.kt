/*
 * Runs at most one offline download at a time on the app scope. start launches a coroutine that
 * first pages through the newest news until the wanted count is reached or a page adds nothing. It
 * then fetches and stores each item's full content, posting progress after every item.
 * isDownloading and job are shared by start, cancel and the coroutine's finally block. A new start
 * waits for the previous job to end before it downloads.
 */
package com.telrenia.android.localnews.ui.news.offline

import app.dimen.AppDispatchers
import app.event.ViewModelStoreHolder
import app.repository.NewsRepository
import app.user.NewsApiHolder
import com.telrenia.android.localnews.core.eventbus.OfflineEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.req.NewestReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The offline download: the newest news, as many as the offline settings ask for
 * ("count_download_key", 60 unless set), each with its full content, are stored for reading
 * without a network. Progress goes out as OfflineEvents: 0 started (position of total), 1 one more
 * stored, 2 done, 3 nothing to download, 4 cancelled.
 */
object OfflineNewsManager {

    @Volatile
    var isDownloading = false

    @Volatile
    private var job: Job? = null

    /** Starts the download unless one runs. */
    fun start() {
        if (isDownloading) return
        isDownloading = true
        val previous = job
        // Started lazily so that job already holds this coroutine before its body runs, which the
        // identity check in the finally block relies on.
        val next = AppDispatchers.appScope.launch(Dispatchers.IO, CoroutineStart.LAZY) {
            try {
                // cancel clears the flag at once while the old job may still be running, so this
                // wait keeps two downloads from running side by side.
                previous?.join()
                download()
            } finally {
                // Only the latest job clears the flag, so an older job that ends after a cancel
                // and restart does not mark the newer download as stopped.
                if (job === coroutineContext[Job]) isDownloading = false
            }
        }
        job = next
        next.start()
    }

    /** Stops a running download; what was stored stays. */
    fun cancel() {
        if (!isDownloading) return
        job?.cancel()
        isDownloading = false
        post(OfflineEvent(4))
    }

    private suspend fun download() {
        val count = try {
            MMKV.defaultMMKV().decodeInt("count_download_key", 60)
        } catch (e: Exception) {
            60
        }
        val found = ArrayList<News>()
        var page = 1
        // For example, with a count of 60 and pages of 20, three pages are read; take trims any
        // overshoot on the last page.
        while (found.size < count) {
            val before = found.size
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { it.fetchNewestNews(NewestReq(page, 0)) },
                onError = { },
            ) { result -> found.addAll(result.list.orEmpty().take(count - found.size)) }
            // A page that adds nothing (empty, or a failed fetch, whose error is ignored) ends the
            // paging, so the loop cannot spin forever.
            if (found.size == before) break
            page++
        }
        if (found.isEmpty()) {
            post(OfflineEvent(3))
            // An empty result still ends with a done event, after the nothing-to-download one.
            post(OfflineEvent(2))
            return
        }
        val dao = NewsRepository.database.getNewsDao()
        post(OfflineEvent(0, 0, found.size))
        found.forEachIndexed { index, item ->
            var full: News = item
            var fetched = false
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { it.fetchNewsInfoV3(FullNewsReq(item.newsId)) },
                onError = { },
            ) { info -> info.news?.let { full = it; fetched = true } }
            // An item whose full content could not be fetched is not stored, but it is still
            // counted in the progress below.
            if (fetched) {
                NewsRepository.saveNewsContent(full)
                dao.insertOfflineNews(full.newsId)
            }
            post(OfflineEvent(1, index + 1, found.size))
        }
        post(OfflineEvent(2))
    }

    private fun post(event: OfflineEvent) {
        ViewModelStoreHolder.eventViewModel?.postEvent(false, OfflineEvent::class.java.name, event)
    }
}
