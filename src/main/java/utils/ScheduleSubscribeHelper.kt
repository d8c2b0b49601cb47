package utils

import app.repository.NewsRepository
import com.telrenia.android.localnews.model.election.ElectionSchedule

/** The election dates the user asked to be reminded of: those whose stored row is marked subscribed. */
object ScheduleSubscribeHelper {

    suspend fun isSubscribed(schedule: ElectionSchedule): Boolean =
        NewsRepository.database.getLocalNewsDao().getScheduleById(schedule.id.toInt())?.isSubscription ?: false
}
