package com.telrenia.android.localnews.network.rsp

/**
 * A task of the task centre: doing it count times (round by round for repeated tasks) earns
 * points. finishCount is how often it was done; status 1 means its points were claimed.
 */
data class TaskItem(
    val id: Int = 0,
    val points: Long = 0,
    val count: Int = 0,
    var finishCount: Int = 0,
    val status: Int = 0,
    val taskType: Int = 0,
    val roundContent: String = ""
) {
    fun isOneTimeTask(): Boolean = taskType == TYPE_ONE_TIME

    /** A task that can be done again every day. */
    fun isDailyTask(): Boolean = taskType == TYPE_DAILY

    /** Marks the task done (as often as asked). */
    fun markTaskDone() {
        finishCount = count
    }

    /** One more round of a repeated task was done. */
    fun updateAliveDoneRound() {
        finishCount++
    }

    /** Done as often as asked. */
    fun checkTaskDone(): Boolean = finishCount >= count

    /** Done, and its points not yet claimed. */
    fun checkRealDone(): Boolean = checkTaskDone() && status != STATUS_CLAIMED

    /** A one-time task that was done at least once. */
    fun checkTaskOneTimeSpecialDone(): Boolean = isOneTimeTask() && finishCount > 0

    companion object {
        const val TYPE_ONE_TIME = 1
        const val TYPE_DAILY = 2
        const val STATUS_CLAIMED = 1
    }
}
