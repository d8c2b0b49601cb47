/*
 * Drives the bonus points screen under Robolectric after the account completes a sign-in, and
 * expects its list to hold a "Daily sign-in" entry worth more than zero. Before each test,
 * StandInServer is started and NewsApiHolder.apiService is rebuilt from ApiClient for the test
 * application. After each test, NewsApplication.INIT_FLAG is set back to false. The listOf helper
 * pumps the main looper until the screen's list has items, then returns its adapter.
 */
package com.telrenia.android.localnews.ui.task

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.feed.BonusPointsAdapter
import app.user.ApiClient
import app.user.NewsApiHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.task.points.BonusPointsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * The points screens of the task centre as its cards open them: the bonus points list shows what the
 * account earned (a sign-in).
 */
@RunWith(RobolectricTestRunner::class)
class PointsScreensTest {
    @Before
    fun client() {
        StandInServer.start()
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())
    }

    @After
    fun freshStart() {
        NewsApplication.INIT_FLAG = false
    }

    /**
     * Polls for up to 30 seconds, idling the main looper and re-reading R.id.list each round. It
     * stops at the first adapter that has items; otherwise it returns the adapter it last saw, and
     * list!! throws when no list was found.
     */
    private fun <T : RecyclerView.Adapter<*>> listOf(activity: android.app.Activity): T {
        val end = System.currentTimeMillis() + 30_000
        var list: RecyclerView? = null
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list = activity.window.decorView.findViewById(com.telrenia.android.localnews.R.id.list)
            if ((list?.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(20)
        }
        @Suppress("UNCHECKED_CAST")
        return list!!.adapter as T
    }

    @Test
    fun bonusPointsListTheSignIn() {
        // The sign-in is completed before the activity is built, so the list the screen loads
        // already includes it.
        runBlocking { NewsApiHolder.collectAll { completeSignIn() } }
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(BonusPointsActivity::class.java, Intent(app, BonusPointsActivity::class.java)).setup().get()
        val points = listOf<BonusPointsAdapter>(activity).points
        assertTrue(points.any { it.name == "Daily sign-in" && it.points > 0 })
    }
}
