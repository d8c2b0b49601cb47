/*
 * Robolectric test of WeatherPushActivity opened with style 2 over a notification posted with id
 * 10005. Tapping the page's root must start MainActivity carrying the page's pending action,
 * finish the page and remove notification 10005. The channel is created before the post because
 * the builder names CHANNEL_ID.
 */
package com.telrenia.android.localnews.ui.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.telrenia.android.localnews.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A weather push shown over the lock screen: a tap opens the app's main page and the push's notification goes. */
@RunWith(RobolectricTestRunner::class)
class WeatherPushTest {

    @Test
    fun tapOnTheWeatherPushOpensTheMainPageAndClosesThePush() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        push.NotificationManagerHelper.createChannel(app)
        // The id 10005 posted here is the one checked at the end; a null there means the tap's
        // path cancelled it.
        manager.notify(10005, androidx.core.app.NotificationCompat.Builder(app, push.NotificationManagerHelper.CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("weather").build())

        // Style 2 is expected to give the action "New_Weather_Future_Local", checked next on
        // pendingAction and later on the started intent.
        val intent = Intent(app, WeatherPushActivity::class.java).putExtra("intent_key_style", 2)
        val controller = Robolectric.buildActivity(WeatherPushActivity::class.java, intent).setup()
        val page = controller.get()
        assertEquals("New_Weather_Future_Local", page.pendingAction)

        page.binding.root.performClick()

        // nextStartedActivity takes the intent off the queue, so reading it a second time would
        // give the next intent or null.
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals("New_Weather_Future_Local", opened.getStringExtra(MainActivity.EXTRA_PUSH_ACTION))
        assertTrue(page.isFinishing)
        assertTrue(shadowOf(manager).getNotification(10005) == null)
    }
}
