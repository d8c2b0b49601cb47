package app.dimen

import androidx.fragment.app.FragmentActivity
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.repository.NewsRepository
import com.telrenia.android.localnews.core.eventbus.ElectionSubscriptionEvent
import com.telrenia.android.localnews.model.election.ElectionSchedule
import election.ElectionAlarmScheduler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * An election date's alarm button: the reminder of [schedule] is switched on or off, the date is
 * stored with its new state, the next alarm is set again and the screens showing the date are told.
 */
class ScheduleSaveBlock(
    private val schedule: ElectionSchedule,
    @Suppress("UNUSED_PARAMETER") activity: FragmentActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        schedule.isSubscription = !schedule.isSubscription
        withContext(Dispatchers.IO) {
            NewsRepository.database.getElectionDao().insert(schedule)
            ElectionAlarmScheduler.scheduleNextAlarm()
        }
        val event = ElectionSubscriptionEvent(schedule.id, schedule.isSubscription)
        ViewModelStoreHolder.eventViewModel
            ?.postEvent(false, ElectionSubscriptionEvent::class.java.name, event)
    }
}
