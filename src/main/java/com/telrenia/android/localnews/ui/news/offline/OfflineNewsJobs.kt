package com.telrenia.android.localnews.ui.news.offline

import android.view.View
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The offline page's download button: starts the download, or cancels the one that runs. */
suspend fun OfflineNewsActivity.downloadOfflineNews() {
    if (OfflineNewsManager.isDownloading) {
        OfflineNewsManager.cancel()
    } else {
        withContext(Dispatchers.Main) { startRefreshing() }
        OfflineNewsManager.start()
    }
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
