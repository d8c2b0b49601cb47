/*
 * Handles an alarm broadcast by loading the election schedule whose id the intent carries, passing
 * it to ElectionAlarmScheduler, marking it handled by start time, then arming the next alarm, with
 * database work on the IO dispatcher.
 */
package com.telrenia.android.localnews.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.dimen.AppDispatchers
import app.repository.NewsRepository
import election.ElectionAlarmScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ElectionScheduleAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        AppDispatchers.appScope.launch {
            // -1 is the default when the extra is absent, so such intents skip the lookup and only
            // reschedule.
            val electionScheduleId = intent.getIntExtra("ex_election_schedule_id", -1)
            if (electionScheduleId == -1) {
                ElectionAlarmScheduler.scheduleNextAlarm()
                return@launch
            }
            val schedule = withContext(Dispatchers.IO) {
                NewsRepository.database.getLocalNewsDao().getScheduleById(electionScheduleId)
            }

            // A schedule not found is skipped, but the next alarm below is still set.
            if (schedule != null) {
                ElectionAlarmScheduler.handleSchedule(schedule)
                withContext(Dispatchers.IO) {
                    ElectionAlarmScheduler.markScheduleHandled(schedule.startTime)
                }

            }
            ElectionAlarmScheduler.scheduleNextAlarm()
        }
    }

}
