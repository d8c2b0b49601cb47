/*
 * Checks that local pushes become notifications. The application's start-up schedules a periodic
 * check that fetches the server's push news and posts the newest as a notification, and an unlock
 * broadcast triggers another. The test polls the shadow NotificationManager, running the main
 * looper, until enough notifications appear.
 */
package app.receiver

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.user.NewsApiHolder
import com.telrenia.android.localnews.network.req.PushReq
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** Local pushes: the periodic check and unlocking the phone show the server's push news, newest first, as notifications that open them. */
@RunWith(RobolectricTestRunner::class)
class LocalPushTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Started once for the class, before the application's scheduled check can reach the
            // server.
            StandInServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Robolectric's shadow of NotificationManager records every posted notification for
     * inspection.
     */
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * Runs the main looper and sleeps 50 ms per round until count notifications exist or 30 s
     * pass. It returns whatever is there, so a timeout shows up as a failed single() or contains
     * check.
     */
    private fun awaitNotifications(count: Int): List<Notification> {
        val deadline = System.currentTimeMillis() + 30_000
        while (notifications.allNotifications.size < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return notifications.allNotifications
    }

    @Test
    fun theStartUpsPeriodicCheckShowsTheNewestPushNewsAndAnUnlockTheOneAfter() {
        // The push list is fetched directly to know which news should come first and second. The
        // !! fail the test if the server sends no list.
        val newest = runBlocking { NewsApiHolder.apiService!!.fetchResidentPushNews(PushReq()).data!!.list!! }
        // the periodic check that the app's start-up schedules runs at once
        val shown = awaitNotifications(1).single()
        assertEquals(newest[0].title, shown.extras.getString(Notification.EXTRA_TITLE))
        // The shadow keeps the Intent wrapped in the PendingIntent, so its target and extras can
        // be read.
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component?.className)
        assertEquals(newest[0].newsId, open.getLongExtra(MainActivity.EXTRA_NEWS_ID, 0L))

        // unlocking the phone triggers again; the news just pushed is skipped
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT).setPackage(app.packageName))
        val titles = awaitNotifications(2).map { it.extras.getString(Notification.EXTRA_TITLE) }
        // The title list is the failure message, so a miss shows what was posted.
        assertTrue(titles.toString(), titles.contains(newest[1].title))
    }
}
