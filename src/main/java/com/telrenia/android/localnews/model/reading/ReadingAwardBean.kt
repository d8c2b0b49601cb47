package com.telrenia.android.localnews.model.reading

/** A reward of a reading activity: the activity, its issue and title, its biggest reward and its end. */
data class ReadingAwardBean(
    val activityId: Long = 0,
    val issue: String = "",
    val showTitle: String = "",
    val maxAward: Long = 0,
    val endTime: Long = 0
)
