/*
 * Calls the activity's updateTasks in the caller's context and discards any result.
 */
package app.task

import com.telrenia.android.localnews.ui.task.TaskActivity

class TaskActivityLoadCoroutine(
    private val activity: TaskActivity
) {
    suspend fun invoke() {
        activity.updateTasks()
    }
}
