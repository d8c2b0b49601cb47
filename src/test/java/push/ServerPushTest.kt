/*
 * Delivers server pushes to the app's FCMService under Robolectric and checks the notification and
 * the screens it opens. News pushes reopen MainActivity, which starts the news detail, while the
 * weather, history-today and bad-weather pushes carry a full-screen intent to their own pages.
 * deliver builds a fresh service, hands it the RemoteMessage and polls the notification manager's
 * shadow for up to 60 seconds for a notification with the message's title. pageOf builds the
 * activity named by that full-screen intent and waits for it to fill. A repeated push_id is
 * expected to show nothing the second time.
 */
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
import com.telrenia.android.localnews.ui.push.WeatherWarningPushActivity
import com.telrenia.android.localnews.ui.push.HistoryTodayNewsPushActivity
import com.telrenia.android.localnews.ui.push.WeatherPushActivity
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
            // Started once before all tests of the class.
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
            // A new FCMService is created on every call and receives the message directly through
            // onMessageReceived.
            Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(message)
            val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            // Matches by title only, so an earlier notification with the same title would also
            // count.
            fun shown() = manager.allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == message.data["title"] }
            val deadline = System.currentTimeMillis() + 60_000
            while (shown() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            // Null when nothing appeared in time; callers use !! and fail there.
            return shown()
        }
    }

    @Test
    fun newsPushShowsANotificationThatOpensTheNews() {
        // Signs in with an initSession result before the push arrives.
        runBlocking { UserCenter.saveAuthModel(NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data, true) }

        val shown = deliver(newsPush("push-1", 101L, "New bike lanes open downtown"))!!

        assertEquals("New bike lanes open downtown", shown.extras.getString(Notification.EXTRA_TITLE))
        // The notification's tap intent, read from the PendingIntent's shadow without firing it.
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component?.className)
        // the tap: the main screen opens the news over itself
        val main = Robolectric.buildActivity(MainActivity::class.java, open).setup().get()
        // MainActivity's setup starts the detail screen from the push intent, and the shadow
        // records that start.
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(NewsNavigator.DETAIL_SCREEN, detail.component?.className)
        // getLongExtra defaults to 0, so a missing news id fails the comparison with 101.
        assertEquals(101L, detail.getLongExtra("intent_key_news_id", 0L))
    }

    @Test
    fun aPushWhoseIdWasShownIsNotShownAgain() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        deliver(newsPush("push-7", 103L, "Road works on Main Street end"))!!
        // Clears the first notification, so any notification found later with this title can only
        // come from the second delivery.
        manager.cancelAll()

        // the server sends the same push once more: it was shown, so nothing shows
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(newsPush("push-7", 103L, "Road works on Main Street end"))
        // A fixed 3-second wait, since there is no notification to poll for; anything shown within
        // it still fails the test.
        val end = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(shadowOf(manager).allNotifications.none { it.extras.getString(Notification.EXTRA_TITLE) == "Road works on Main Street end" })
    }

    @Test
    fun aPushTappedWhileTheMainScreenRunsOpensItsNews() {
        // The controller is kept so the push intent can later reach this same instance through
        // newIntent.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Consumes whatever the launch itself started, so the next read returns only what the push
        // intent starts.
        shadowOf(main.get()).nextStartedActivity
        val shown = deliver(newsPush("push-8", 104L, "Schools get new science labs"))!!

        // singleTask: the tap hands the intent to the running main screen
        main.newIntent(shadowOf(shown.contentIntent).savedIntent)
        val detail = shadowOf(main.get()).nextStartedActivity
        assertEquals(NewsNavigator.DETAIL_SCREEN, detail.component?.className)
        assertEquals(104L, detail.getLongExtra("intent_key_news_id", 0L))
    }

    /** The page a push opens over the lock screen (the system starts its notification's full-screen intent), once [ready] or closed. */
    private fun pageOf(shown: Notification, ready: (android.app.Activity) -> Boolean): android.app.Activity {
        // The page comes from the full-screen intent, not the content intent.
        val page = shadowOf(shown.fullScreenIntent).savedIntent
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(page.component!!.className) as Class<android.app.Activity>
        val activity = Robolectric.buildActivity(type, page).setup().get()
        val deadline = System.currentTimeMillis() + 30_000
        // Stops early if the page finishes itself, so callers can check isFinishing; otherwise it
        // waits up to 30 seconds for ready.
        while (!activity.isFinishing && !ready(activity) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return activity
    }

    @Test
    fun weatherPushOpensTheWeatherPageWithTheCitysWeather() {
        runBlocking { UserCenter.saveAuthModel(NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data, true) }
        // Sets the current city, which both the weather page and the expected value below read.
        app.location.CityLocator.CityLocatorHelper.setCurrentCity(com.telrenia.android.localnews.model.City(
            "United States", "US", 30.2672, -97.7431, "Austin", "Texas", "Austin", "Texas", "TX", "73301", "1840019590"))
        val shown = deliver(RemoteMessage(Bundle().apply {
            putString("notice_type", "30")
            putString("push_id", "weather-1")
            putString("title", "Today's weather in Austin")
            putString("content", "Clear sky all day")
        }))!!

        // The page counts as ready once the layoutWeatherItem4 card shows a temperature.
        val page = pageOf(shown) { (it as WeatherPushActivity).binding.layoutWeatherItem4.tvTemp.text.isNotEmpty() } as WeatherPushActivity
        // The page's pendingAction for this push must be Weather_Today.
        assertEquals("Weather_Today", page.pendingAction)
        val binding = page.binding
        assertTrue(binding.tvTitle.text.contains("Austin"))
        assertTrue(binding.tvCurTemValue.text.isNotEmpty())
        // The city's sky now, in the server's words.
        val sky = runBlocking { app.repository.weather.MMKVWeatherRepository.requestWeather(app.location.CityLocator.CityLocatorHelper.getCurrentCity()) }!!.current!!.weather!!.description
        assertEquals(sky, binding.tvCurWeather.text.toString())
        // today's push: the next hours' cards; the days below
        assertTrue(binding.layoutItem2.tvTime.text.contains(":"))
        assertTrue(binding.layoutItem2.tvCondition.text.isNotEmpty())
        assertTrue(binding.layoutWeatherItem4.tvTemp.text.isNotEmpty())
        binding.ivClose.performClick()
        // The close button must finish the page.
        assertTrue(page.isFinishing)
    }

    @Test
    fun historyTodayPushOpensItsPageWithItsNews() {
        val shown = deliver(RemoteMessage(Bundle().apply {
            putString("notice_type", "7")
            putString("push_id", "history-1")
            putString("news_id", "105")
            putString("title", "On this day the city's first bridge opened")
            putString("content", "In 1901 the first bridge over the river opened to carts and walkers.")
        }))!!

        val page = pageOf(shown) { (it as HistoryTodayNewsPushActivity).binding.tvNewsTitle.text.isNotEmpty() } as HistoryTodayNewsPushActivity
        // pageOf also returns a page that finished itself, so this checks the page is still open.
        assertTrue(!page.isFinishing)
        assertEquals("On this day the city's first bridge opened", page.binding.tvNewsTitle.text.toString())
        assertEquals("In 1901 the first bridge over the river opened to carts and walkers.", page.binding.tvNewsContent.text.toString())
        // its card opens the news in the app
        page.binding.cvHistoryToday.performClick()
        // The card's click is recorded as a start of MainActivity carrying the news id in
        // EXTRA_NEWS_ID.
        val open = shadowOf(page).nextStartedActivity
        assertEquals(MainActivity::class.java.name, open.component?.className)
        assertEquals(105L, open.getLongExtra(MainActivity.EXTRA_NEWS_ID, 0L))
    }

    @Test
    fun badWeatherPushOpensTheWarningPageWithTheWarningAndItsNews() {
        val shown = deliver(RemoteMessage(Bundle().apply {
            putString("notice_type", "26")
            putString("push_id", "bad-weather-1")
            putString("news_id", "101")
            putString("title", "Storm closes the river road")
            putString("content", "Severe thunderstorm warning until 8 pm")
        }))!!

        val page = pageOf(shown) { (it as WeatherWarningPushActivity).binding.tvWarning.text.isNotEmpty() } as WeatherWarningPushActivity
        assertEquals("Severe thunderstorm warning until 8 pm", page.binding.tvWarning.text.toString())
        // The related-news block must be visible, with its title taken from the push's title.
        assertEquals(android.view.View.VISIBLE, page.binding.llRelatedNews.visibility)
        assertEquals("Storm closes the river road", page.binding.tvRelatedNewsTitle.text.toString())
    }
}
