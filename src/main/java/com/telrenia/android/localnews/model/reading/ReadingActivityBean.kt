package com.telrenia.android.localnews.model.reading

import app.dimen.TimeUtils

/** A reading activity: its id, issue number and title; isEnded once it is over. hint once the user saw its hint. */
data class ReadingActivityBean(
    val activityId: Long = 0,
    val issue: String = "",
    val showTitle: String = "",
    val isEnded: Boolean = false,
    val endTime: Long = 0
) {
    var hint: Boolean = false

    /** The time left until the activity ends (endTime in ms), as shown on its dialog. */
    fun getRemainingTime(): String = TimeUtils.formatDuration((endTime - System.currentTimeMillis()).coerceAtLeast(0))
}
