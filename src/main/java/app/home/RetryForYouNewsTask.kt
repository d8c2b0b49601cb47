/*
 * Increments topicPage, waits requestTimeout, then reloads local news for the constructor's page.
 */
package app.home

import kotlinx.coroutines.delay

class RetryForYouNewsTask(private val viewModel: NewsViewModel, private val page: Int) {

    suspend fun run() {
        viewModel.run {
            topicPage++
            delay(requestTimeout)
            loadLocalNews(page)
        }
    }
}
