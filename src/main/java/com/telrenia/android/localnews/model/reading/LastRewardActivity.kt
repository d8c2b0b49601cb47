package com.telrenia.android.localnews.model.reading

/** The user's part in the last finished reading activity. */
data class LastRewardActivity(
    val userActivity: ReadingUserActivityBean? = null
)
