package app.task

import com.telrenia.android.localnews.ui.task.TaskActivity
import app.dimen.AppDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReadingTaskDeferredCoroutine(
    private val activity: TaskActivity
) {
    suspend fun invoke(): Any {
        val loader = ReadActivityLoader(activity)
        // The loader is built in the caller's context. Only readActivities runs on IO combined
        // with AppDispatchers.mainKey.
        return withContext(Dispatchers.IO + AppDispatchers.mainKey) {
            loader.readActivities()
        }
    }
}
