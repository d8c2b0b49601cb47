/*
 * Checks what the manifest's NewsApplication sets up when Robolectric starts it: its static
 * context, INIT_FLAG, the API service and a single network callback. It also checks how AppConfig
 * follows one activity's lifecycle: tracked and current once set up, no longer in front after
 * pause and stop, and dropped on destroy. A second test checks that prepareTracking clears the
 * put-off user-properties flag.
 */
package com.telrenia.android.localnews

import android.app.Activity
import app.user.NewsApiHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewsApplicationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server.StandInServer.start()
        }
    }

    @Test
    fun startsFromTheManifestAndTracksActivities() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is NewsApplication)
        assertSame(app, NewsApplication.getContext())
        assertTrue(NewsApplication.INIT_FLAG)
        assertNotNull(NewsApiHolder.apiService)
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)
        // Exactly one callback is expected, so registering the network callback twice would make
        // this count 2 and fail the test.
        assertEquals(1, org.robolectric.Shadows.shadowOf(connectivity).networkCallbacks.size)

        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        assertTrue(AppConfig.activities.contains(activity))
        assertSame(activity, AppConfig.currentActivityRef?.get())
        assertTrue(AppConfig.isFrontDesk)

        controller.pause().stop()
        assertFalse(AppConfig.isFrontDesk)
        assertTrue(NewsApplication.backgroundTime > 0L)

        controller.destroy()
        assertFalse(AppConfig.activities.contains(activity))
        // The ?.get() yields null both when the reference itself is null and when it no longer
        // holds the activity.
        assertEquals(null, AppConfig.currentActivityRef?.get())
    }

    @Test
    fun trackingSetUpReportsWhatWasPutOff() {
        // The key is removed first, so finding it afterwards shows that prepareTracking added it.
        app.dimen.Analytics.userProperties.remove("notice_enabled")
        NewsApplication.pendingUserPropertiesUpdate = true
        NewsApplication.prepareTracking()
        assertFalse(NewsApplication.pendingUserPropertiesUpdate)
        assertTrue(app.dimen.Analytics.userProperties.containsKey("notice_enabled"))
    }
}
