package com.telrenia.android.localnews.ui.home.weather

import com.telrenia.android.localnews.OnScreen
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.MainLocalBinding
import app.binding.WeatherDetailBinding
import app.data.CityHistory
import app.location.CityLocator
import app.user.NewsApiHolder
import app.user.UserCenter
import card.NewsCardHelper
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import databinding.ActivityWeatherAlertDetailBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import server.StandInServer
import java.time.Duration

/** The weather: the Local tab's weather bar, the detail page it opens, and the city's alerts. */
@RunWith(RobolectricTestRunner::class)
class WeatherScreensTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        runBlocking {
            val auth = NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data
            UserCenter.saveAuthModel(auth, true)
        }
        // The city the user chose (as the city search stores it): Austin, which has a weather alert.
        CityLocator.CityLocatorHelper.setCurrentCity(City("United States", "US", 30.2672, -97.7431, "Austin", "Texas", "Austin", "Texas", "TX", "73301", "1840019590"))
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): android.app.Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()

    /** From the Local tab's weather bar, on its city page [page] (0 the current city, then the followed ones), to the city's detail page. */
    private fun openDetail(page: Int = 0): WeatherDetailActivity = detailScreen(page).get()

    private fun detailScreen(page: Int = 0): ActivityController<WeatherDetailActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_local
        var bar: MainLocalBinding? = null
        idleUntil {
            bar = main.supportFragmentManager.fragments.filterIsInstance<MainLocalFragment>().firstOrNull()?.binding as MainLocalBinding?
            bar?.tvTemperature?.text?.isNotEmpty() == true && (bar?.viewPager?.adapter?.itemCount ?: 0) > page
        }
        assertTrue(bar!!.tvTemperature.text.isNotEmpty())
        bar!!.viewPager.currentItem = page
        shadowOf(Looper.getMainLooper()).idle()
        bar!!.ivWeather.performClick()
        return Robolectric.buildActivity(WeatherDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    @Test
    fun localTabsWeatherOpensTheCitysWeatherDetail() {
        val screen = detailScreen()
        val detail = screen.get()
        val b = detail.binding as WeatherDetailBinding
        idleUntil { b.tempDes.text.isNotEmpty() && b.sunrise.text.isNotEmpty() }
        assertEquals(CityLocator.CityLocatorHelper.getCurrentCity().cityName, b.tvLocation.text.toString())
        // Now, then the days: the server's current temperature in the app's unit (°F: Austin's is above freezing) and the week's lowest.
        assertTrue(b.tempDes.text.toString().toInt() > 32)
        assertTrue(b.minTemp.text.isNotEmpty())
        // The day's sunrise and sunset at the city, with the daylight between them.
        assertTrue(b.sunrise.text.toString() != b.sunset.text.toString())
        assertTrue(b.sunTime.text.toString() != "0:00")
        // The page's news card shows once its news is in, with that news' title: no dialog without words.
        val card = { detail.supportFragmentManager.fragments.filterIsInstance<NewsCardHelper>().firstOrNull { it.dialog?.isShowing == true } }
        idleUntil { card() != null }
        val message = card()!!.dialog!!.findViewById<android.widget.TextView>(android.R.id.message).text.toString()
        assertEquals(detail.viewModel.cardNews.value?.title, message)
        // A turn makes the page anew: again one card, with the news' title.
        RuntimeEnvironment.setQualifiers("+land")
        val turned = screen.configurationChange(app.resources.configuration).visible().get()
        val cards = { turned.supportFragmentManager.fragments.filterIsInstance<NewsCardHelper>().filter { it.dialog?.isShowing == true }
            .map { it.dialog!!.findViewById<android.widget.TextView>(android.R.id.message).text.toString() } }
        idleUntil { turned.viewModel.cardNews.value?.title in cards() }
        assertEquals(listOf(turned.viewModel.cardNews.value?.title), cards())
    }

    /** The detail page shows the server's picture of its sky behind it. */
    @Test
    fun detailPageShowsThePictureOfItsSkyAsItsBackground() {
        val root = (openDetail().binding as WeatherDetailBinding).root
        idleUntil { root.background is android.graphics.drawable.BitmapDrawable }
        val picture = root.background as? android.graphics.drawable.BitmapDrawable
        assertTrue("${root.background}", picture != null && picture.bitmap.width > 0)
    }

    /** The detail page's weather words once its forecast is in: the sky, humidity, chance of rain, wind and UV index. */
    private fun conditions(b: WeatherDetailBinding): List<String> {
        idleUntil { b.weatherDesc.text.isNotEmpty() && b.rainDay.text.isNotEmpty() && b.hourChart.points.size == 24 }
        return listOf(b.weatherDesc.text, b.weatherHumidity.binding.index.text, b.weatherRainFall.binding.index.text, b.windDes.text,
            b.weatherUltraviolet.binding.index.text).map { it.toString() }
    }

    @Test
    fun theWeatherOfTwoCitiesDiffersAndBringsRainWithTheFront() {
        // The reader follows Seoul too (as the location settings do): the Local tab's city pages are Austin, then Seoul.
        runBlocking { CityHistory.updateFollowCities(listOf(FollowCityListItem("4001", "Seoul")), emptyList()) }
        val austin = openDetail().binding as WeatherDetailBinding
        val austinNow = conditions(austin)
        // The week ahead has rain on the days a front passes, which it does every six days.
        val rainDays = Regex("\\d+").find(austin.rainDay.text)!!.value.toInt()
        assertTrue(austin.rainDay.text.toString(), rainDays in 1..6)
        // The hourly temperatures rise and fall with the hour, not in two flat steps.
        val hours = austin.hourChart.points.map { it.temperature }
        assertTrue(hours.toString(), hours.zipWithNext().count { (a, b) -> a != b } > 12)
        // Seoul's page, on the other side of the world, has weather of its own.
        val seoul = openDetail(1).binding as WeatherDetailBinding
        assertEquals("Seoul", seoul.tvLocation.text.toString())
        assertNotEquals(austinNow, conditions(seoul))
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun weatherAlertOpensTheCitysAlerts() {
        val detail = openDetail()
        // The alert row, by its words "Weather alerts: <count>".
        val title = app.getString(R.string.App_BadWeather_DetailTitle, "").trim()
        OnScreen.tap(OnScreen.find(title) { OnScreen.shown(detail.window.decorView).filterIsInstance<android.widget.TextView>().firstOrNull { it.text.startsWith(title) } })
        val alerts = open(shadowOf(app).nextStartedActivity) as WeatherAlertDetailActivity
        val list: RecyclerView = (alerts.binding as ActivityWeatherAlertDetailBinding).listView
        idleUntil { list.childCount > 0 }
        assertTrue(list.childCount > 0)
        assertTrue(list.getChildAt(0).findViewById<android.widget.TextView>(R.id.tv_desc).text.contains("Heat advisory"))
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun detailOffersMoreNewsAndToTurnOnNotificationsWhileTheyAreOff() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val detail = openDetail()
        // More news asks the server for the news after the last one shown (the city has no more).
        OnScreen.tapWord(detail.window.decorView, app.getString(R.string.App_More_News))
        // Notifications are off: the page offers them, and the offer opens the app's notification settings.
        OnScreen.tapWord(detail.window.decorView, app.getString(R.string.App_Notification_NewTip19))
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(detail).nextStartedActivityForResult?.intent?.action)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun withNotificationsOnButNoFullScreenNoticesTheDetailOffersThem() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        assertTrue(!app.getSystemService(NotificationManager::class.java).canUseFullScreenIntent())
        val detail = openDetail()
        // Notifications are on, full-screen notices are not: the page offers those, and the offer opens their settings.
        OnScreen.tapWord(detail.window.decorView, app.getString(R.string.App_FSI_Turnonpop))
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, shadowOf(detail).nextStartedActivity?.action)
    }

    /** The detail page opens with its place and current weather in sight, over the picture of its sky (head_bg). */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun detailPageOpensWithItsPlaceAndCurrentWeatherOverItsSky() {
        val b = openDetail().binding as WeatherDetailBinding
        idleUntil { b.tempDes.text.isNotEmpty() && b.weatherDesc.text.isNotEmpty() && b.headBg.background != null }
        val sky = android.graphics.Rect().also { b.headBg.getGlobalVisibleRect(it) }
        val top = listOf(b.tvLocation, b.weatherIcon, b.tempDes, b.tvCurTempUnit, b.weatherDesc)
        val outside = top.filter { val at = android.graphics.Rect(); !it.getGlobalVisibleRect(at) || !sky.contains(at) }
        assertEquals("the sky at $sky", emptyList<String>(), outside.map { "${it.resources.getResourceEntryName(it.id)} at ${it.top}" })
        assertTrue(b.headBg.background != null && sky.bottom <= app.resources.displayMetrics.heightPixels)
    }
}
