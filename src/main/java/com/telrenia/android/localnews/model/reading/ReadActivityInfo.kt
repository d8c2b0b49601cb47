package com.telrenia.android.localnews.model.reading

/** A reading activity and the user's part in it. */
data class ReadActivityInfo(
    val activityBean: ReadingActivityBean? = null,
    val userActivity: ReadingUserActivityBean? = null
)
