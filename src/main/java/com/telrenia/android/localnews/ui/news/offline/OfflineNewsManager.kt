package com.telrenia.android.localnews.ui.news.offline

import android.view.View
import app.dimen.AppDispatchers
import app.event.ViewModelStoreHolder
import app.repository.NewsRepository
import app.user.NewsApiHolder
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.OfflineEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.req.NewestReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The offline download: the newest news, as many as the offline settings ask for
 * ("count_download_key", 60 unless set), each with its full content, are stored for reading
 * without a network. Progress goes out as OfflineEvents: 0 started (position of total), 1 one more
 * stored, 2 done, 3 nothing to download, 4 cancelled.
 */
object OfflineNewsManager {

    @Volatile
    var isDownloading = false

    private var job: Job? = null

    /** Starts the download unless one runs. */
    fun start() {
        if (isDownloading) return
        isDownloading = true
        job = AppDispatchers.appScope.launch(Dispatchers.IO) {
            try {
                download()
            } finally {
                isDownloading = false
            }
        }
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
        while (found.size < count) {
            val before = found.size
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { it.fetchNewestNews(NewestReq(page, 0)) },
                onError = { },
            ) { result -> found.addAll(result.list.orEmpty().take(count - found.size)) }
            if (found.size == before) break
            page++
        }
        if (found.isEmpty()) {
            post(OfflineEvent(3))
            post(OfflineEvent(2))
            return
        }
        val dao = NewsRepository.database.getNewsDao()
        post(OfflineEvent(0, 0, found.size))
        found.forEachIndexed { index, item ->
            var full: News = item
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { it.fetchNewsInfoV3(FullNewsReq(item.newsId)) },
                onError = { },
            ) { info -> info.news?.let { full = it } }
            NewsRepository.saveNewsContent(full)
            dao.insertOfflineNews(full.newsId)
            post(OfflineEvent(1, index + 1, found.size))
        }
        post(OfflineEvent(2))
    }

    private fun post(event: OfflineEvent) {
        ViewModelStoreHolder.eventViewModel?.postEvent(false, OfflineEvent::class.java.name, event)
    }
}

/** The offline page's download button: starts the download, or cancels the one that runs. */
suspend fun OfflineNewsActivity.downloadOfflineNews() {
    if (OfflineNewsManager.isDownloading) {
        OfflineNewsManager.cancel()
    } else {
        withContext(Dispatchers.Main) { startRefreshing() }
        OfflineNewsManager.start()
    }
}

/** The offline settings page's download button. */
suspend fun OfflineSettingActivity.startOfflineDownload() {
    OfflineNewsManager.start()
}

/** The download ended (done or cancelled): the button is a download button again and the list reloads. */
suspend fun OfflineNewsActivity.handleOfflineState() = withContext(Dispatchers.Main) {
    binding.viewDownload.visibility = View.GONE
    binding.ivDownload.visibility = View.VISIBLE
    binding.tvDownload.text = getString(R.string.App_Offline_Download)
    binding.swipeRefresh.isRefreshing = false
    viewModel.loadNews()
}

/** A news item's reactions changed elsewhere: its row shows the new counts. */
fun OfflineNewsActivity.handleLikeShare(e: LikeShareEvent) = updateRows(e.news.newsId) { e.news }

/** A comment was added or deleted elsewhere: its news row shows the new comment count. */
fun OfflineNewsActivity.handleAddComment(e: AddCommentEvent) = updateRows(e.newsId) { it.copy(commentCount = e.commentCount) }

fun OfflineNewsActivity.handleDelComment(e: DelCommentEvent) = updateRows(e.newsId) { it.copy(commentCount = e.commentCount) }

private fun OfflineNewsActivity.updateRows(newsId: Long, change: (News) -> News) {
    val rows = adapter ?: return
    rows.submitList(rows.currentList.map { item ->
        if (item is NewsModel.CommonNewsItem && item.news.newsId == newsId) item.copy(news = change(item.news)) else item
    })
}
