// Stand-in for play-services-tasks' internal task under an app package (the served library keeps it internal): a task finished once, by a result or by cancelling, handed on to the served TaskCompletionSource.
package app.async

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class TaskFuture {
    private val cancellation = CancellationTokenSource()
    private val source = TaskCompletionSource<Any?>(cancellation.token)

    val task: Task<Any?> get() = source.task

    /** False when the task had already finished. */
    fun trySetResult(result: Any?): Boolean = source.trySetResult(result)

    /** False when the task had already finished. */
    fun trySetCancelled(): Boolean {
        if (source.task.isComplete) return false
        cancellation.cancel()
        return source.task.isCanceled
    }

    /** False when the task had already finished. */
    fun trySetException(error: Exception): Boolean = source.trySetException(error)
}
