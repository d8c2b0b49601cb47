package push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import app.newsdetail.NewsNavigator
import app.user.NewsApiHolder
import app.user.UserCenter
import com.google.firebase.messaging.RemoteMessage
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.service.FCMService
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** A news push from the server: Firebase hands it to the app's service, which shows it as a notification; its tap opens the news. */
@RunWith(RobolectricTestRunner::class)
class ServerPushTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }

        /** A news push (a video with [objType] "3") as the server sends it (the message's data). */
        fun newsPush(pushId: String, newsId: Long, title: String, objType: String = "0") = RemoteMessage(Bundle().apply {
            putString("notice_type", "3")
            putString("push_group", "3")
            putString("push_id", pushId)
            putString("news_id", newsId.toString())
            putString("obj_type", objType)
            putString("title", title)
            putString("content", "$title: the council voted on it last night.")
        })

        /** Runs [message] through the app's messaging service and waits for its notification (the one with its title). */
        fun deliver(message: RemoteMessage): Notification? {
            val app = RuntimeEnvironment.getApplication()
            Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(message)
            val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            fun shown() = manager.allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == message.data["title"] }
            val deadline = System.currentTimeMillis() + 20_000
            while (shown() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            return shown()
        }
    }

    @Test
    fun newsPushShowsANotificationThatOpensTheNews() {
        runBlocking { UserCenter.saveAuthModel(NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data, true) }

        val shown = deliver(newsPush("push-1", 101L, "New bike lanes open downtown"))!!

        assertEquals("New bike lanes open downtown", shown.extras.getString(Notification.EXTRA_TITLE))
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component?.className)
        // the tap: the main screen opens the news over itself
        val main = Robolectric.buildActivity(MainActivity::class.java, open).setup().get()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(NewsNavigator.DETAIL_SCREEN, detail.component?.className)
        assertEquals(101L, detail.getLongExtra("intent_key_news_id", 0L))
    }

    @Test
    fun aPushWhoseIdWasShownIsNotShownAgain() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        deliver(newsPush("push-7", 103L, "Road works on Main Street end"))!!
        manager.cancelAll()

        // the server sends the same push once more: it was shown, so nothing shows
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(newsPush("push-7", 103L, "Road works on Main Street end"))
        val end = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(shadowOf(manager).allNotifications.none { it.extras.getString(Notification.EXTRA_TITLE) == "Road works on Main Street end" })
    }

    @Test
    fun aPushTappedWhileTheMainScreenRunsOpensItsNews() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(main.get()).nextStartedActivity
        val shown = deliver(newsPush("push-8", 104L, "Schools get new science labs"))!!

        // singleTask: the tap hands the intent to the running main screen
        main.newIntent(shadowOf(shown.contentIntent).savedIntent)
        val detail = shadowOf(main.get()).nextStartedActivity
        assertEquals(NewsNavigator.DETAIL_SCREEN, detail.component?.className)
        assertEquals(104L, detail.getLongExtra("intent_key_news_id", 0L))
    }
}
