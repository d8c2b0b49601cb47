package app.task

suspend fun allTaskDone(): Boolean {
    val hasUndoneTask = refreshTaskState().filter { !it.checkTaskDone() }.isNotEmpty()
    if (hasUndoneTask) {
        pointsSynced = false
        return false
    }
    // All tasks are done; the result also depends on today's check-in
    val result = (fetchSignInConfig().userStatus?.isTodayDone ?: 0) == 1
    pointsSynced = result
    return result
}
