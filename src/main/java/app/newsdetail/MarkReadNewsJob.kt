/*
 * Marks a news item as read in the view model's repository, then stores the current time as its
 * read time.
 */
package app.newsdetail

import com.telrenia.android.localnews.model.News

class MarkReadNewsJob(
    private val viewModel: NewsDetailViewModel,
    private val news: News
) {

    suspend fun run() {
        news.newsId.let { newsId ->
            viewModel.repository.markRead(newsId)
            // The time is taken after markRead returns.
            val now = System.currentTimeMillis()
            viewModel.repository.updateReadTime(newsId, now)
        }
    }
}
