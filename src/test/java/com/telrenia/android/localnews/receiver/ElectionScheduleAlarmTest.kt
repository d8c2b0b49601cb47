package com.telrenia.android.localnews.receiver

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.dimen.ScheduleSaveBlock
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.ui.election.ElectionScheduleDetailActivity
import com.telrenia.android.localnews.ui.push.ElectionSubscriptionLockActivity
import com.telrenia.android.localnews.R
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The election dates' alarms: a date switched on is reminded of (a notification and a card over the lock screen) when its alarm goes off, then the next one is set. */
@RunWith(RobolectricTestRunner::class)
class ElectionScheduleAlarmTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    @Test
    fun subscribedDatesAlarmRemindsOfItAndSetsTheNextOne() {
        val now = System.currentTimeMillis() / 1000
        val debate = ElectionSchedule(id = 61, specialId = 1, title = "First debate", startTime = now + 3600, endTime = now + 7200)
        val vote = ElectionSchedule(id = 62, specialId = 2, title = "Election day", startTime = now + 86400, endTime = now + 90000)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The alarm button of each date switches its reminder on.
        runBlocking {
            ScheduleSaveBlock(debate, activity, null).invoke(this)
            ScheduleSaveBlock(vote, activity, null).invoke(this)
        }
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(debate.startTime * 1000, alarm.triggerAtTime)

        // The alarm goes off: Android hands it to the receiver.
        alarms.fireAlarm(alarm)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // (the app's start-up may also show a local push, on its own channel)
        fun reminders() = notifications.allNotifications.filter { it.channelId != push.NotificationManagerHelper.CHANNEL_ID }
        idleUntil { reminders().isNotEmpty() && alarms.peekNextScheduledAlarm()?.triggerAtTime == vote.startTime * 1000 }
        val reminder = reminders().single()
        assertEquals("First debate", shadowOf(reminder).contentText.toString())
        assertEquals(ElectionScheduleDetailActivity::class.java.name, shadowOf(reminder.contentIntent).savedIntent.component?.className)
        assertEquals(vote.startTime * 1000, alarms.peekNextScheduledAlarm()!!.triggerAtTime)
        // Its full-screen intent shows the date's card over the lock screen.
        val card = Robolectric.buildActivity(ElectionSubscriptionLockActivity::class.java, shadowOf(reminder.fullScreenIntent).savedIntent).setup().get()
        assertEquals("First debate", card.findViewById<TextView>(R.id.tv_news_title).text.toString())
    }
}
