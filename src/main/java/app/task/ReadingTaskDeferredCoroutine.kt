package app.task

import app.dimen.CoroutineErrorHandler
import com.telrenia.android.localnews.ui.task.TaskActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReadingTaskDeferredCoroutine(
    private val activity: TaskActivity
) {
    suspend fun invoke(): Any? {
        val loader = activity
        // The loader is built in the caller's context. Only readActivities runs on IO combined
        // with CoroutineErrorHandler.
        return withContext(Dispatchers.IO + CoroutineErrorHandler) {
            loader.readActivities()
        }
    }
}
