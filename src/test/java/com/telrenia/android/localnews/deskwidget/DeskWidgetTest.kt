/*
 * Places each home-screen widget provider through Robolectric's shadow AppWidgetManager and polls
 * the main looper until the widget's news line is filled. StandInServer is started once for the
 * class. Expected lines are fetched from that same server through NewsApiHolder's apiService, so
 * each widget is compared with what the server returns now rather than with fixed text. The last
 * test toggles the shadow's pin support to check that DeskWidgetHelper reports quick-add, or asks
 * to pin, only when the launcher allows it.
 */
package com.telrenia.android.localnews.deskwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.os.Looper
import android.widget.TextView
import app.location.CityLocator
import app.user.NewsApiHolder
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.req.ForWidgetReq
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import kotlinx.coroutines.runBlocking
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

/** Home-screen widgets: the launcher places one, it draws itself and its news, and a tap opens the app or the news. */
@RunWith(RobolectricTestRunner::class)
class DeskWidgetTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once before all tests of the class, so the apiService calls below reach a
            // running server.
            StandInServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A shadow of the app's AppWidgetManager, through which the tests create widgets and read back
     * their views.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    @Test
    fun placedTopNewsWidgetShowsTheTopNewsAndOpensIt() {
        // No widget is placed yet, so isWidgetAdded must be false here and true after
        // createWidget.
        assertFalse(DeskWidgetHelper.isWidgetAdded())
        val id = widgets.createWidget(LongNewsDeskWidget::class.java, R.layout.desk_widget)

        assertTrue(DeskWidgetHelper.isWidgetAdded())
        val title = widgets.getViewFor(id).findViewById<TextView>(R.id.tv_widget_title)
        assertEquals(app.getString(R.string.App_Top_News), title.text.toString())
        title.performClick()
        // The title's tap is read back as the next activity started on the application, which must
        // be SplashActivity.
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // then the server's top widget news shows under it, and a tap opens that news
        val top = runBlocking { NewsApiHolder.apiService!!.fetchWidgetNews(ForWidgetReq()).data!!.list!!.first() }
        // news() looks the view up afresh on every call, so the loop below sees text set after the
        // widget was placed.
        fun news() = widgets.getViewFor(id).findViewById<TextView>(R.id.tv_widget_news)
        // Polls for up to 30 s, idling the main looper and sleeping 50 ms each pass, until the
        // news text is no longer empty.
        val end = System.currentTimeMillis() + 30_000
        while (news().text.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(top.title, news().text.toString())
        news().performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, open.component?.className)
        // The tapped news id travels under MainActivity.EXTRA_NEWS_ID. If the extra were missing,
        // the default 0 would make the check fail.
        assertEquals(top.newsId, open.getLongExtra(MainActivity.EXTRA_NEWS_ID, 0L))
    }

    /** Places a widget of [provider] and waits for the line under its title. */
    private fun placedWidgetsLine(provider: Class<out AppWidgetProvider>): TextView {
        // Uses the same 30 s poll as the top-news test. It returns the line even if it is still
        // empty, so the caller's assertion reports that case.
        val id = widgets.createWidget(provider, R.layout.desk_widget)
        fun line() = widgets.getViewFor(id).findViewById<TextView>(R.id.tv_widget_news)
        val end = System.currentTimeMillis() + 30_000
        while (line().text.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return line()
    }

    @Test
    fun placedTrendsWidgetShowsTheTopTrendingSearch() {
        // The expected line is the keywords of the first trending entry when the server is asked
        // with take = 1.
        val top = runBlocking { NewsApiHolder.apiService!!.fetchRealtimeNews(hashMapOf("take" to 1)).data!!.keywordsList!!.first() }
        assertEquals(top.keywords, placedWidgetsLine(BigGoogleTrendsDeskWidget::class.java).text.toString())
    }

    @Test
    fun placedWeatherWidgetShowsTheCitysTemperature() {
        val line = placedWidgetsLine(MinWeatherDeskWidget::class.java).text.toString()
        val city = CityLocator.CityLocatorHelper.getCurrentCity().displayCityName
        // The line must start with the current city's display name and a space and end with
        // WeatherConst.unit. The temperature between them is not checked, and the line itself
        // serves as the failure message.
        assertTrue(line, line.startsWith("$city ") && line.endsWith(WeatherConst.unit))
    }

    @Test
    fun placedSafetyMapWidgetShowsTheCitysReportCount() {
        val line = placedWidgetsLine(BigSafetyMapDeskWidget::class.java).text.toString()
        // Only the prefix, the report-sum label followed by ": ", is checked, not the count after
        // it.
        assertTrue(line, line.startsWith(app.getString(R.string.App_Map_Report_Sum) + ": "))
    }

    @Test
    fun pinningIsAskedOnlyOfALauncherThatCanPin() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With pinning unsupported, neither hasQuickAddWidget nor addWidget may report success.
        widgets.setRequestPinAppWidgetSupported(false)
        assertFalse(DeskWidgetHelper.hasQuickAddWidget(activity))
        assertFalse(DeskWidgetHelper.addWidget(activity, MinWeatherDeskWidget::class.java, DeskWidgetHelper.WidgetType.Weather))

        widgets.setRequestPinAppWidgetSupported(true)
        var requested = false
        // With pinning supported, gotoDeskAddWidget must call its callback, which here only
        // records that it ran.
        DeskWidgetHelper.gotoDeskAddWidget(activity, DeskWidgetHelper.WidgetType.MIN_WEATHER) { requested = true }
        assertTrue(requested)
    }
}
