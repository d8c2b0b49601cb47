/*
 * Refreshes the task activity's user points, passing a null argument.
 */
package app.task

import com.telrenia.android.localnews.ui.task.TaskActivity

suspend fun userPointUI(receiver: TaskActivity) = receiver.refreshUserPoints(null)
