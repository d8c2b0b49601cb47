/*
 * Exposes reloadTasks as a suspending resume call and returns its result.
 */
package app.task

object VerifyTaskContinuation {
    suspend fun resume() = reloadTasks()
}
