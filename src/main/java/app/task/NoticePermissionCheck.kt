/*
 * Refreshes the task list from the server and, when task 1 is listed and its checkRealDone check
 * passes, reloads the activity's data on the main thread.
 */
package app.task

import com.telrenia.android.localnews.network.rsp.TaskItem
import com.telrenia.android.localnews.ui.task.TaskActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TaskActivity.checkNoticePermission() {
    // Id 1 is the NOTICE_PERMISSION task
    val unclaimed: List<TaskItem> = refreshTaskState().filter { it.id == 1 }
    if (unclaimed.isNotEmpty() && unclaimed[0].checkRealDone()) {
        withContext(Dispatchers.Main) { loadData() }
    }
}
