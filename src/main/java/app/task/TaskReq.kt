package app.task

import app.dimen.AppDispatchers
import app.dimen.CacheStore
import app.dimen.CoroutineErrorHandler
import app.user.NewsApiHolder
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.network.rsp.TaskInfo
import com.telrenia.android.localnews.network.rsp.TaskItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A task report waiting to be sent: markDone when it finishes the task. */
class PendingTask(val taskId: Int, val markDone: Boolean)

/** The reports waiting to be sent, oldest first; processTask sends one at a time. */
val pendingTasks = ArrayList<PendingTask>()

/** Set while a report is being sent. */
var localProgressDirty = false

/** How often the report at the head of the queue has failed. */
var pendingCount = 0

/**
 * The user did [event]'s action ([bizId]: what it was done on, e.g. a news id): unless its task is
 * already done, a report is queued and sent.
 */
fun updateTaskItem(event: AnalyticsEvent, bizId: Long) {
    val task = cachedTaskInfo()?.list?.firstOrNull { it.id == event.taskId }
    if (task != null && task.checkTaskDone()) return
    pendingTasks.add(PendingTask(event.taskId, task?.isOneTimeTask() ?: true))
    AppDispatchers.appScope.launch { processTask() }
}

/** The task centre from the server, kept as the task cache ("mmkv_key_cache_task_info"). */
suspend fun fetchTaskInfo(): TaskInfo {
    val info = NewsApiHolder.collectAll { fetchTaskList() }.response?.data ?: return cachedTaskInfo() ?: TaskInfo()
    CacheStore.put(info, "mmkv_key_cache_task_info")
    return info
}

/** The tasks as the server has them now (each with its done state), kept as the task cache. */
suspend fun refreshTaskState(): List<TaskItem> = fetchTaskInfo().list

/** Fetches the task centre again and sends the next queued report. */
suspend fun reloadTasks() {
    fetchTaskInfo()
    processTask()
}

private fun cachedTaskInfo(): TaskInfo? =
    CacheStore.getString("mmkv_key_cache_task_info").takeIf { it.isNotEmpty() }?.let { f0_2.getGson().fromJson(it, TaskInfo::class.java) }

suspend fun processTask() {
    runCatching {
        // Only one task runs at a time. The flag stays set until executeTask returns.
        if (localProgressDirty) return
        if (pendingTasks.isEmpty()) return
        val n = pendingTasks.removeAt(0) ?: return
        n.toString()
        localProgressDirty = true
        val taskId = n.taskId
        val markDone = n.markDone
        val success = try {
            withContext(Dispatchers.IO + CoroutineErrorHandler) {
                executeTask(taskId, markDone)
            }
        } finally {
            localProgressDirty = false
        }
        if (success) {
            runCatching {
                if (n.markDone) {
                    // Removes other queued entries for the same finished task.
                    pendingTasks.removeIf { it.taskId == n.taskId }
                    n.taskId
                }
            }
            pendingCount = 0
            reloadTasks()
        } else {
            // Retry the task later, giving up after too many attempts
            delay(5000)
            // With the counter starting at 0, a task is tried five times before being dropped.
            if (pendingCount > 3) {
                pendingCount = 0
                reloadTasks()
            } else {
                pendingCount++
                pendingTasks.add(0, n)
                reloadTasks()
            }
        }
    }.onFailure { it.message }
}

/**
 * Sends task reports as one batch ([tasks]: the task ids; null: the whole queue, whose sent reports
 * are then removed once the server took them) and fetches the task centre again. False when the server refused.
 */
suspend fun completeTaskPatch(tasks: ArrayList<*>?): Boolean {
    val queued = pendingTasks.toList()
    val list = tasks ?: ArrayList(queued.map { it.taskId })
    if (list.isEmpty()) return true
    val clientId = "patch_${System.currentTimeMillis()}"
    if (NewsApiHolder.collectAll { completeTaskPatchUserPoints(this, list, clientId) }.error != null) return false
    if (tasks == null) pendingTasks.removeAll(queued)
    fetchTaskInfo()
    return true
}
