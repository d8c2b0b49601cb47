/*
 * Returns a mutable copy of the task list from fetchTaskInfo().
 */
package app.task

import com.telrenia.android.localnews.network.rsp.TaskItem

object TaskListLoader {
  suspend fun load(): MutableList<TaskItem> {
    return fetchTaskInfo().list.toMutableList()
  }
}
