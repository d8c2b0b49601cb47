/*
 * Holds an activity; invoke forwards to LoadSignInDataContinuation and returns its result.
 */
package app.task

import com.telrenia.android.localnews.ui.task.TaskActivity

class SignInDataDeferredCoroutine(
    private val activity: TaskActivity
) {
    suspend fun invoke() = LoadSignInDataContinuation.resume(activity)
}
