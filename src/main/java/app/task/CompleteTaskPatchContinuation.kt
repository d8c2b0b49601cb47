/*
 * Calls the task-patch completion routine with a null argument.
 */
package app.task

suspend fun completeTaskPatch() = completeTaskPatch(null)
