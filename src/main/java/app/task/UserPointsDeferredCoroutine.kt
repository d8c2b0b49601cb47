/*
 * Returns the activity's refreshUserPoints result, called with a null argument.
 */
package app.task

import com.telrenia.android.localnews.ui.task.TaskActivity

class UserPointsDeferredCoroutine(
    private val activity: TaskActivity
) {
    suspend fun invoke() = activity.refreshUserPoints(null)
}
