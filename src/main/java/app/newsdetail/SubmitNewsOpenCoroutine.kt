/*
 * Sends a news-open report for this news with its from and source, building a NewsOpenCall flow
 * and running it through fetchWithRetry with no result handler.
 */
package app.newsdetail

import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.News

class SubmitNewsOpenCoroutine(
    private val news: News,
    private val viewModel: NewsDetailViewModel,
    private val from: String,
    private val source: String,
) {

    suspend fun submit() {
        val flow = NewsApiHolder.fetchAsFlow<Any?>(NewsOpenCall(news, viewModel, from, source))
        NewsApiHolder.fetchWithRetry(flow)
    }
}
