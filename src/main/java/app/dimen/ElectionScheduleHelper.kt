package app.dimen

import com.telrenia.android.localnews.model.election.ElectionSchedule
import election.ElectionAlarmScheduler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The election dates' reminders as the notices screen starts them. */
object ElectionScheduleHelper {
    /**
     * The reminder of [schedule] due at [timestamp] (seconds): once that time has come the user is
     * reminded and the date marked as reminded of; either way the next subscribed date's alarm is
     * set.
     */
    class ElectionScheduleCoroutine(
        private val schedule: ElectionSchedule,
        private val timestamp: Long,
        private val completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            if (timestamp <= System.currentTimeMillis() / 1000) {
                ElectionAlarmScheduler.handleSchedule(schedule)
                ElectionAlarmScheduler.markScheduleHandled(timestamp)
            }
            ElectionAlarmScheduler.scheduleNextAlarm()
        }
    }
}
