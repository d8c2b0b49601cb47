package com.telrenia.android.localnews.ui.deskwidget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import app.task.AnalyticsEvent
import app.user.NewsApiHolder
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.deskwidget.MinWeatherDeskWidget
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The task centre's quick-add screen, on a launcher that pins widgets: a widget's add button asks for it, and one placed credits the widget task. */
@RunWith(RobolectricTestRunner::class)
class DeskWidgetQuickAddTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    private fun widgetTaskDone(): Boolean = runBlocking {
        NewsApiHolder.collectAll { fetchTaskList() }.response?.data?.list?.firstOrNull { it.id == AnalyticsEvent.DESK_WIDGET.taskId }?.checkTaskDone() == true
    }

    @Test
    fun addButtonPinsTheWidgetAndAPlacedWidgetCreditsTheTask() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        widgets.setRequestPinAppWidgetSupported(true)
        // the task centre opens it so on a launcher that can pin (ClickDispatcher)
        val intent = Intent(app, DeskWidgetQuickAddActivity::class.java).putExtra("EX_KEY_FROM", "Task")
        val page = Robolectric.buildActivity(DeskWidgetQuickAddActivity::class.java, intent).setup()
        assertFalse(page.get().fromWidget)

        page.get().binding.tvMinWeather.performClick()
        assertTrue(page.get().fromWidget)

        // the launcher places it while the app is away
        page.pause()
        widgets.createWidget(MinWeatherDeskWidget::class.java, R.layout.desk_widget)
        page.resume()
        val end = System.currentTimeMillis() + 30_000
        while (!widgetTaskDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(widgetTaskDone())
    }
}
