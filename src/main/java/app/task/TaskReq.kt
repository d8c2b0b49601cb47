package app.task

import app.dimen.CoroutineErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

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
        val success = withContext(Dispatchers.IO + CoroutineErrorHandler) {
            executeTask(taskId, markDone)
        }
        localProgressDirty = false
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
                reloadTasks()
            } else {
                pendingCount++
                pendingTasks.add(0, n)
                reloadTasks()
            }
        }
    }.onFailure { it.message }
}
