package app.splash

import app.dimen.CoroutineErrorHandler
import app.task.fetchTaskInfo
import app.task.pendingTasks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A helper class used by [SplashViewModel] while loading the user.
 */
internal class SplashPrefetchCoroutine {

    suspend operator fun invoke() {
        val tasks = pendingTasks
        // Runs on IO with the shared error handler, and the caller suspends until it completes.
        withContext(Dispatchers.IO + CoroutineErrorHandler) { fetchTaskInfo() }
    }
}
