/*
 * Increments recommendPage, waits requestTimeout, then reloads recommended news for the page given
 * at construction.
 */
package app.home

import kotlinx.coroutines.delay

class RetryHeadLinesNewsTask(private val viewModel: NewsViewModel, private val page: Int) {

    suspend fun run() {
        viewModel.run {
            recommendPage++
            delay(requestTimeout)
            loadRecommendNews(page)
        }
    }
}
