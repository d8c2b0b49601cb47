package com.telrenia.android.localnews.deskwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.widget.TextView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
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

/** Home-screen widgets: the launcher places one, it draws itself and a tap opens the app. */
@RunWith(RobolectricTestRunner::class)
class DeskWidgetTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    @Test
    fun placedTopNewsWidgetShowsItsTitleAndOpensTheApp() {
        assertFalse(DeskWidgetHelper.isWidgetAdded())
        val id = widgets.createWidget(LongNewsDeskWidget::class.java, R.layout.desk_widget)

        assertTrue(DeskWidgetHelper.isWidgetAdded())
        val title = widgets.getViewFor(id).findViewById<TextView>(R.id.tv_widget_title)
        assertEquals(app.getString(R.string.App_Top_News), title.text.toString())
        title.performClick()
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun pinningIsAskedOnlyOfALauncherThatCanPin() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        widgets.setRequestPinAppWidgetSupported(false)
        assertFalse(DeskWidgetHelper.hasQuickAddWidget(activity))
        assertFalse(DeskWidgetHelper.addWidget(activity, MinWeatherDeskWidget::class.java, DeskWidgetHelper.WidgetType.Weather))

        widgets.setRequestPinAppWidgetSupported(true)
        var requested = false
        DeskWidgetHelper.gotoDeskAddWidget(activity, DeskWidgetHelper.WidgetType.MIN_WEATHER) { requested = true }
        assertTrue(requested)
    }
}
