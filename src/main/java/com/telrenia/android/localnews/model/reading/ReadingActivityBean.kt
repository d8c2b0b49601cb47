package com.telrenia.android.localnews.model.reading

import android.content.Context
import app.dimen.TimeUtils
import com.telrenia.android.localnews.R

/** A reading activity: its id, issue number and title, its end and biggest reward (points); isEnded once it is over. hint once the user saw its hint. */
data class ReadingActivityBean(
    val activityId: Long = 0,
    val issue: String = "",
    val showTitle: String = "",
    val isEnded: Boolean = false,
    val endTime: Long = 0,
    val maxAward: Long = 0
) : java.io.Serializable {
    var hint: Boolean = false

    /** The picture of the activity's dialog. */
    fun dialogHintRes(): Int = R.drawable.reading_event_illustration

    /** The biggest reward as shown: "500 points". */
    fun getMaxAwardDes(context: Context): String = context.getString(R.string.App_Reading_Points, maxAward.toString())

    /** The time left until the activity ends (endTime in ms), as shown on its dialog. */
    fun getRemainingTime(): String = TimeUtils.formatDuration((endTime - System.currentTimeMillis()).coerceAtLeast(0))
}
