package app.home

import kotlinx.coroutines.delay

class RetryLocalNewsTask(private val viewModel: NewsViewModel, private val page: Int) {

    suspend fun run() {
        viewModel.run {
            // Bumps localRetryCount, waits requestTimeout, then loads election news for the given page.
            localRetryCount++
            delay(requestTimeout)
            loadElectionNews(page)
        }
    }
}
