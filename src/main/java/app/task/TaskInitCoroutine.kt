/*
 * Refreshes task state, then looks for the task with id 3. Only if that task exists and its
 * checkRealDone is true does it run the activity's task update again on the main dispatcher.
 */
package app.task

import com.telrenia.android.localnews.network.rsp.TaskItem
import com.telrenia.android.localnews.ui.task.TaskActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TaskInitCoroutine(
    private val activity: TaskActivity
) {
    suspend fun invoke() {
        val tasks = refreshTaskState()
        // 3 is the notice permission task
        val notice = tasks.mapNotNull {
            if (it.id == 3) it else null
        }

        if (notice.isNotEmpty() && notice[0].checkRealDone()) {
            withContext(Dispatchers.Main) {
                TaskActivityLoadCoroutine(activity).invoke()
            }
        }
    }
}
