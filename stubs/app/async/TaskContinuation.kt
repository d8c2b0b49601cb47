// Stand-in for play-services-tasks' Continuation under an app package (the served library's internal runner names it so): what a task's outcome turns into.
package app.async

fun interface TaskContinuation {
    fun then(task: TaskFuture): Any?
}
