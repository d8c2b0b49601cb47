/*
 * Sends the delete-account request as a flow through NewsApiHolder.fetchWithRetry. It passes a
 * retry config, an ActionHandler for the view model and a follow-up task that calls logout(true).
 */
package app.home

import app.callbacks.ActionHandler
import request.ExceptionFilter
import request.RetryConfig
import app.user.NewsApiHolder.fetchAsFlow
import app.user.NewsApiHolder
import java.util.concurrent.CancellationException

class DelAccountTask(private val viewModel: MeViewModel) {

    suspend fun run() {
        val f = NewsApiHolder.fetchAsFlow {
            it.delAccount()
        }

        NewsApiHolder.fetchWithRetry(f, RetryConfig(true, CancellationFilter()),
            ActionHandler(viewModel, 9), { DelAccountDoneTask(viewModel).run() })
    }

    class DelAccountDoneTask(private val viewModel: MeViewModel) {

        suspend fun run() {
            viewModel.logout(true)
        }
    }

    class CancellationFilter : ExceptionFilter {

        /**
         * Matches only CancellationException, which on the JVM also covers coroutine cancellation.
         */
        override fun filter(e: Throwable) = e is CancellationException
    }
}
