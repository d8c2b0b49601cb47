package com.telrenia.android.localnews.model.reading

/** A reading activity: its id, issue number and title; isEnded once it is over. hint once the user saw its hint. */
data class ReadingActivityBean(
    val activityId: Long = 0,
    val issue: String = "",
    val showTitle: String = "",
    val isEnded: Boolean = false,
    val endTime: Long = 0
) {
    var hint: Boolean = false

    /** Milliseconds until the activity ends (0 once ended). */
    fun getRemainingTime(): Long = (endTime - System.currentTimeMillis()).coerceAtLeast(0)
}
