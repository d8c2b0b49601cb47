package app.task

suspend fun ensureUserPoints(): Boolean {
    val hasUndoneTask = TaskListLoader.load().filter { !it.checkTaskDone() }.isNotEmpty()
    if (hasUndoneTask) {
        pointsSynced = false
        return false
    }
    // All tasks are done; the result also depends on today's check-in
    val result = (SignInConfigLoader.load().userStatus?.isTodayDone ?: 0) == 1
    pointsSynced = result
    return result
}
