// Stand-in for play-services-tasks' continuation step under an app package (the served library keeps it internal): the task it completes, failed with the continuation's error.
package app.completion

import app.async.TaskFuture

class TaskCompletion(val task: Any?) {
    fun setError(error: Exception) {
        (task as TaskFuture).trySetException(error)
    }
}
