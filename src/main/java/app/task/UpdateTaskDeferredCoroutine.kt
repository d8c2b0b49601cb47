/*
 * Forwards to the activity's updateTasks and returns its result to the caller.
 */
package app.task

import com.telrenia.android.localnews.ui.task.TaskActivity

class UpdateTaskDeferredCoroutine(
    private val activity: TaskActivity
) {
    suspend fun invoke() = activity.updateTasks()
}
