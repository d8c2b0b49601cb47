/*
 * Checks, under Robolectric, that the widget guide opened from the task centre sets an OK result
 * only once a widget has appeared while the screen was paused, and that the task list then reports
 * the desk-widget task done. The companion starts StandInServer once, before any test in the class
 * runs. widgetTaskDone fetches the task list, blocking until it returns, and finds the entry whose
 * id matches the DESK_WIDGET task id. The test calls that lookup repeatedly while draining the
 * main looper, for up to 30 seconds.
 */
package com.telrenia.android.localnews.ui.deskwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import app.task.AnalyticsEvent
import app.user.NewsApiHolder
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.deskwidget.LongNewsDeskWidget
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The task centre's guide for adding a widget by hand, on a launcher that can't pin one. */
@RunWith(RobolectricTestRunner::class)
class DeskWidgetGuidTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    private fun widgetTaskDone(): Boolean = runBlocking {
        // Any null along the safe-call chain, or a missing entry, yields null, and null == true is
        // false.
        NewsApiHolder.collectAll { fetchTaskList() }.response?.data?.list?.firstOrNull { it.id == AnalyticsEvent.DESK_WIDGET.taskId }?.checkTaskDone() == true
    }

    @Test
    fun widgetPlacedWhileAwayCreditsTheWidgetTask() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, DeskWidgetGuidActivity::class.java).putExtra("EX_KEY_FROM", "Task")
        val page = Robolectric.buildActivity(DeskWidgetGuidActivity::class.java, intent).setup()

        // Back without a widget on the home screen: nothing is credited.
        page.pause().resume()
        assertNotEquals(Activity.RESULT_OK, shadowOf(page.get()).resultCode)

        page.pause()
        // The widget is created between pause and resume, so the OK result checked below can only
        // come from what the screen does on resume.
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(LongNewsDeskWidget::class.java, R.layout.desk_widget)
        page.resume()
        assertEquals(Activity.RESULT_OK, shadowOf(page.get()).resultCode)

        val end = System.currentTimeMillis() + 30_000
        // Each pass runs the main looper's queued work, and the sleep gives other threads time to
        // move; the loop stops on success or after 30 000 ms.
        while (!widgetTaskDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // This is checked again after the loop, so a timeout fails here rather than passing
        // unnoticed.
        assertTrue(widgetTaskDone())
    }
}
