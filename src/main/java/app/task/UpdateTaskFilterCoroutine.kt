/*
 * Appends refreshed tasks to the caller's three lists without clearing them first; an unfinished
 * one-time task goes into both the newbie and the one-time lists.
 */
package app.task

import com.telrenia.android.localnews.network.rsp.TaskItem

suspend fun updateTaskFilter(
    newbieTaskTasks: ArrayList<TaskItem>,
    oneTimeTaskTasks: ArrayList<TaskItem>,
    dailyTaskTasks: ArrayList<TaskItem>
): Boolean {
    val taskList = refreshTaskState()
    val newbieTasks = taskList.filter { it.isOneTimeTask() && !it.checkTaskDone() }
    val oneTimeTasks = taskList.filter { it.isOneTimeTask() }
    val dailyTasks = taskList.filter { it.isDailyTask() }
    newbieTaskTasks.addAll(newbieTasks)
    oneTimeTaskTasks.addAll(oneTimeTasks)
    // Returns true only when at least one daily task was added.
    return dailyTaskTasks.addAll(dailyTasks)
}
