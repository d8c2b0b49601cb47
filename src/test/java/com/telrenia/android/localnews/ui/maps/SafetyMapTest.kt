package com.telrenia.android.localnews.ui.maps

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SafetyMapBinding
import app.binding.SafetyReportBinding
import app.data.CityHistory
import app.location.CityLocator
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.OnScreen
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.base.NewsListFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer
import java.time.Duration

/** The safety map from the main screen's map card: the city's category news, their news list and the full report. */
@RunWith(RobolectricTestRunner::class)
class SafetyMapTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test: it blocks for the first session the server returns and saves its
     * auth so later requests carry it, then sets the city whose data the screens load.
     */
    @Before
    fun signIn() {
        runBlocking {
            val auth = NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data
            UserCenter.saveAuthModel(auth, true)
        }
        // The city the user chose: Austin, where the server knows of a theft yesterday.
        CityLocator.CityLocatorHelper.setCurrentCity(City("United States", "US", 30.2672, -97.7431, "Austin", "Texas", "Austin", "Texas", "TX", "73301", "1840019590"))
    }

    /**
     * Polls done after each 50 ms of main-looper time plus 50 ms of real sleep, so threads off the
     * main looper also get time. It gives up after 30 real seconds and returns without failing, so
     * callers assert afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun openMap(): SafetyMapActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val card = main.binding.taskBinding.actionCard
        // The news tab shows the map card, laid out with its icon, to be tapped on.
        val shown = { card.isShown && card.width > 0 && card.height > 0 }
        val deadline = System.currentTimeMillis() + 30_000
        // This loop only advances the looper, without sleeping. The assert below fails the test if
        // the card is never laid out within 30 seconds.
        while (!shown() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertTrue(shown())
        card.performClick()
        // Takes the intent the tap started; if nothing started, it is null and the next line
        // throws.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SafetyMapActivity::class.java.name, next.component?.className)
        // The map must be told it was opened from "icon".
        assertEquals("icon", next.getStringExtra("from"))
        val map = Robolectric.buildActivity(SafetyMapActivity::class.java, next).setup().get()
        idleUntil { (map.binding as SafetyMapBinding).listNews.childCount > 0 }
        return map
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun safetyMapCountsTheCitysCrimesByCategoryAndOpensACategorysNewsList() {
        val map = openMap()
        // One tile a category of the app, named, the city's theft counted under Property Crime.
        val tiles = (map.binding as SafetyMapBinding).gridView.getChildAt(0) as RecyclerView
        val shown = (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .associate { it.findViewById<TextView>(R.id.tv_name).text.toString().lowercase() to it.findViewById<TextView>(R.id.tv_count).text.toString() }
        // Counts are compared as text: the theft makes "1" under property crime, and violent crime
        // stays "0".
        assertEquals("1", shown["property crime"])
        assertEquals("0", shown["violent crime"])
        // The report takes the screen below its city bar: a finger on its lower half pulls it to refresh.
        val binding = map.binding as SafetyMapBinding
        // The pull is tried only after the first refresh has finished.
        idleUntil { !binding.swipeRefresh.isRefreshing }
        // pullFromLowerHalf reports whether the pull worked, and the test requires that it did.
        assertTrue(OnScreen.pullFromLowerHalf(binding.svContent, binding.root, binding.swipeRefresh))
        val list = (map.binding as SafetyMapBinding).listNews
        assertTrue(list.childCount > 0)
        val row = list.getChildAt(0)
        assertTrue(row.findViewById<TextView>(R.id.tv_title).text.isNotEmpty())
        // The first row's "more" link starts that category's news list.
        row.findViewById<TextView>(R.id.tv_more).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(EventNewsListActivity::class.java.name, next.component?.className)
        val page = Robolectric.buildActivity(EventNewsListActivity::class.java, next).setup().get()
        var rows: RecyclerView? = null
        // The fragment is looked up on every poll because it may be attached only after the
        // activity's setup.
        idleUntil {
            rows = page.supportFragmentManager.fragments.filterIsInstance<NewsListFragment>().firstOrNull()?.binding?.recyclerView
            (rows?.childCount ?: 0) > 0
        }
        assertTrue(rows!!.childCount > 0)
        // Its toolbar's VIP card (its icon as the reader's ad-free state shows it) opens the VIP page; its back arrow closes the list.
        val root = page.window.decorView
        // The lookup tries the three drawables in order and takes the first one OnScreen.image
        // finds, since the toolbar shows only one of them.
        OnScreen.tap(OnScreen.find("VIP card") {
            listOf(R.drawable.home_ads, R.drawable.home_ads2, R.drawable.vip_not_opened2).firstNotNullOfOrNull { OnScreen.image(root, it) } })
        assertEquals(ProductionActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // The back arrow must finish the list activity.
        OnScreen.tapImage(root, R.drawable.ic_back)
        assertTrue(page.isFinishing)
    }

    @Test
    fun fullReportButtonShowsTheCitysReportCount() {
        val map = openMap()
        (map.binding as SafetyMapBinding).btnFull.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SafetyReportActivity::class.java.name, next.component?.className)
        val report = Robolectric.buildActivity(SafetyReportActivity::class.java, next).setup().get()
        val b = report.binding as SafetyReportBinding
        idleUntil { b.summaryText.text.isNotEmpty() }
        assertTrue(b.summaryText.text.toString().startsWith(app.getString(R.string.App_Map_Report_Sum)))
    }

    @Test
    fun anEventsNewsListFollowsTheEventsCity() {
        // Starts the list straight from its launcher with the event's place and city id, then
        // builds the activity from the intent that was started.
        EventNewsListActivity.Launcher.start(app, "1 Theft", 1, 0, "", "theft", "US", "Texas", "Austin", "1840019590", 1)
        val page = Robolectric.buildActivity(EventNewsListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The follow popup's button follows the event's city on the server.
        runBlocking { page.fragment!!.followEventNews() }
        // Fetches the followed cities back from the server and requires the event's city id among
        // them.
        assertTrue(runBlocking { CityHistory.fetchFollowedCities() }.any { it.id == "1840019590" })
    }
}
