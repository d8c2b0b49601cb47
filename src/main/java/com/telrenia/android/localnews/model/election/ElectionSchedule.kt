package com.telrenia.android.localnews.model.election

import java.util.Calendar

/**
 * A date of the election calendar (table election_schedule); times in seconds. isSubscription
 * when the user asked to be reminded, systemCalendarId the event added to the phone's calendar.
 */
data class ElectionSchedule(
    var id: Long = 0,
    var status: Int = 0,
    var specialId: Int = 0,
    var title: String = "",
    var desc: String = "",
    var startTime: Long = 0,
    var endTime: Long = 0,
    var hasNew: Int = 0,
    var isSubscription: Boolean = false,
    var subscriptionType: Int = 0,
    var systemCalendarId: Long = 0,
    var insertTime: Long = 0
) {
    /** The day of the month the date starts on, as the calendar shows it. */
    val scheduleDay: String
        get() = Calendar.getInstance().apply { timeInMillis = startTime * 1000L }.get(Calendar.DAY_OF_MONTH).toString()

    /** Whether the date is under way now (started, not yet ended). */
    val isProcess: Boolean
        get() = System.currentTimeMillis() / 1000L in startTime..endTime

    /** Whether the date is still to come. */
    val isFuture: Boolean
        get() = startTime > System.currentTimeMillis() / 1000L
}
