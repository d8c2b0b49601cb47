/*
 * Suspends on the activity's loadSignInConfig and returns its result unchanged.
 */
package app.task

import com.telrenia.android.localnews.ui.task.TaskActivity

object LoadSignInDataContinuation {
    suspend fun resume(activity: TaskActivity) = activity.loadSignInConfig()
}
