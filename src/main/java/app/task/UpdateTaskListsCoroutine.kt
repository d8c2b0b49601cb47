/*
 * Shows or hides the task screen's newbie and daily sections depending on whether their lists are
 * empty, refills the activity's task and points adapters, and returns the screen's binding.
 */
package app.task

import android.view.View
import app.binding.ActivityTaskBinding
import com.telrenia.android.localnews.network.rsp.TaskItem
import com.telrenia.android.localnews.ui.task.TaskActivity

suspend fun updateTaskLists(
    activity: TaskActivity,
    newbieTasks: List<TaskItem>,
    oneTimeTasks: List<TaskItem>,
    dailyTasks: List<TaskItem>
): ActivityTaskBinding {
    val binding = activity.binding

    if (newbieTasks.isEmpty()) {
        binding.llNewbieTask.visibility = View.GONE
    } else {
        binding.llNewbieTask.visibility = View.VISIBLE
        val newbieAdapter = activity.taskAdapter
        // The adapter is refilled only while the newbie section is shown; a null adapter is
        // skipped.
        if (newbieAdapter != null) {
            newbieAdapter.tasks.clear()
            newbieAdapter.tasks.addAll(oneTimeTasks)
            newbieAdapter.notifyDataSetChanged()
        }
    }

    if (dailyTasks.isEmpty()) {
        binding.llDailyTask.visibility = View.GONE
    } else {
        binding.llDailyTask.visibility = View.VISIBLE
    }
    // Unlike the newbie adapter, this one is refreshed even when the daily list is empty, which
    // leaves it cleared.
    val dailyAdapter = activity.pointsAdapter
    if (dailyAdapter != null) {
        dailyAdapter.tasks.clear()
        dailyAdapter.tasks.addAll(dailyTasks)
        dailyAdapter.notifyDataSetChanged()
    }
    return binding
}
