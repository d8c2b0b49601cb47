/*
 * Runs Robolectric tests that drive the Local tab's location settings and city search, then check
 * both the screens and what the server records. The server starts once for the class, and each
 * test signs in with a fresh session first. Most tests reach the settings page through
 * openLocationSettings: it starts a MainActivity, switches to the Local tab, taps the add button
 * and builds the activity that tap started. Asynchronous work is awaited with idleUntil polling.
 * Every MainActivity started is kept in mains so closeMainScreens can destroy it, and local holds
 * the Local tab from the latest openLocationSettings call.
 */
package com.telrenia.android.localnews.ui.settings

import com.telrenia.android.localnews.OnScreen
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.LocationSettingBinding
import app.binding.MainLocalBinding
import databinding.SearchBinding
import app.data.CityHistory
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import app.language.LanguageUtil
import app.location.CityLocator
import app.location.CityLocator2
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.telrenia.android.localnews.ui.dialog.LoadingSuccessDialogFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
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

/** The city: the Local tab's city entry opens the location settings, where the city is changed and cities are followed. */
@RunWith(RobolectricTestRunner::class)
class CityChoiceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    /**
     * The Robolectric application, used as the context for intents and strings and as the shadow
     * that records started activities.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        runBlocking {
            // first() takes only the flow's first emission, and its data is saved as it is, so a
            // failed session shows up later in the test rather than here.
            val auth = NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data
            UserCenter.saveAuthModel(auth, true)
        }
    }

    /**
     * Polls until done() is true or 30 s of real time have passed, advancing the main looper by 50
     * ms of virtual time and sleeping 50 ms each round so background threads can deliver results.
     * A timeout does not fail by itself; the assertion after each call reports it. done() is
     * checked before the deadline, so it runs at least once, and a 30 s wait has at most about 600
     * rounds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** The main screens a test started: closed after it, so that no earlier test's Local tab hears the next test's follows. */
    private val mains = ArrayList<org.robolectric.android.controller.ActivityController<MainActivity>>()

    /**
     * The controller is added to mains before setup() runs create, start and resume.
     */
    private fun startMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).also { mains.add(it) }.setup().get()

    @After
    fun closeMainScreens() {
        // Runs each controller through pause, stop and destroy in that order, the lifecycle order
        // Android expects after resume.
        mains.forEach { it.pause().stop().destroy() }
    }

    /** The main screen's Local tab, as [openLocationSettings] left it. */
    private var local: MainLocalFragment? = null

    /** The Local tab's add button opens the location settings; its page. */
    private fun openLocationSettings(): Pair<org.robolectric.android.controller.ActivityController<LocalSettingActivity>, LocationSettingFragment> {
        // Each call starts a new MainActivity, so a second call in one test leaves two main
        // screens open, and local then points at the newer one's tab.
        val main = startMain()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_local
        // The Local tab's fragment is created after the navigation change, so the lookup repeats
        // until it exists with its binding; local is assigned inside the loop and keeps the last
        // value found.
        idleUntil {
            local = main.supportFragmentManager.fragments.filterIsInstance<MainLocalFragment>().firstOrNull()
            local?.binding != null
        }
        (local!!.binding as MainLocalBinding).actionAdd.performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so the add button must
        // have started exactly this activity as the next one.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LocalSettingActivity::class.java.name, next.component?.className)
        val controller = Robolectric.buildActivity(LocalSettingActivity::class.java, next).setup()
        // Lets posted work such as fragment transactions run, so the LocationSettingFragment is
        // attached before the lookup; first() throws if it is still missing.
        shadowOf(Looper.getMainLooper()).idle()
        return controller to controller.get().supportFragmentManager.fragments.filterIsInstance<LocationSettingFragment>().first()
    }

    @Test
    fun citySearchFindsTheTypedCityAndMakesItTheCurrentOne() {
        val (_, page) = openLocationSettings()
        (page.binding as LocationSettingBinding).actionChange.performClick()
        val search = Robolectric.buildActivity(CitySearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val b = search.binding as SearchBinding
        // The search box shows one input, the city search's with its hint; the city is typed there.
        val inputs = OnScreen.shown(search.window.decorView).filterIsInstance<EditText>()
        // Requires exactly one shown EditText, and its hint must be the App_City_Search string; a
        // second input would lengthen the list and fail the check.
        assertEquals(listOf(app.getString(R.string.App_City_Search)), inputs.map { it.hint?.toString() })
        inputs.single().setText("Denver")
        // Waits until the list has rows and uses the search result adapter, so the row tapped is a
        // search result and not a row of another adapter.
        idleUntil { b.rvCityList.childCount > 0 && b.rvCityList.adapter === search.searchResultAdapter }
        assertTrue(b.rvCityList.childCount > 0)
        b.rvCityList.getChildAt(0).performClick()
        // Checked right after the tap with no idling, so the row's click must set the current city
        // at once.
        assertEquals("Denver", CityLocator.CityLocatorHelper.getCurrentCity().cityName)
        assertTrue(search.isFinishing)
        // The server moves the user to the chosen city.
        idleUntil { UserCenter.getUser()?.serviceCityId == "1840018789" }
        assertEquals("1840018789", UserCenter.getUser()?.serviceCityId)
    }

    @Test
    fun aCityChangedFromTheLocalTabShowsOnItWithItsNews() {
        val (_, page) = openLocationSettings()
        // Picks a city other than the current one: Portland, or Austin when Portland is already
        // current, so the tab has to change for the test to pass.
        val city = if (CityLocator.CityLocatorHelper.getCurrentCity().cityName == "Portland") "Austin" else "Portland"
        (page.binding as LocationSettingBinding).actionChange.performClick()
        val search = Robolectric.buildActivity(CitySearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val b = search.binding as SearchBinding
        b.inputCityKey.setText(city)
        idleUntil { b.rvCityList.childCount > 0 && b.rvCityList.adapter === search.searchResultAdapter }
        b.rvCityList.getChildAt(0).performClick()
        // Back on the Local tab: its first tab names the new city and its page lists that city's news.
        val tab = { (local!!.binding as MainLocalBinding).tabLayout.getTabAt(0)?.text.toString() }
        // Collects the newsId of each plain news item in the Local page's adapter, skipping other
        // item types; a missing page or adapter gives an empty list.
        val shown = {
            local!!.childFragmentManager.fragments.filterIsInstance<LocalFragment>().firstOrNull()?.adapter?.currentList.orEmpty()
                .mapNotNull { (it as? NewsModel.CommonNewsItem)?.news?.newsId }
        }
        // Fetches page 0 of local news for the current city's ASCII name once, after the tap.
        // Every shown row must be on this page.
        val server = runBlocking {
            NewsApiHolder.fetchAsFlow { it.fetchLocalNews(hashMapOf<String, Any>("city_name" to CityLocator.CityLocatorHelper.getCurrentCityAsciiName(), "page_no" to 0)) }.first().data!!.list!!
        }.map { it.newsId }
        // Passes only when all three hold at once: the tab starts with the new city, the page
        // shows news, and each shown id is in the server's page.
        idleUntil { tab().startsWith(city) && shown().isNotEmpty() && server.containsAll(shown()) }
        assertTrue(tab(), tab().startsWith(city))
        assertTrue(shown().toString(), shown().isNotEmpty() && server.containsAll(shown()))
    }

    @Test
    fun nearbyCitiesTappedInLocationSettingsAreFollowedOnTheServer() {
        // The nearby cities offered are those of the app's language (English here).
        LanguageUtil.setLanguage(app, "en")
        val (controller, page) = openLocationSettings()
        val b = page.binding as LocationSettingBinding
        // Lists only the attached children, which are the rows laid out on screen, not every
        // adapter item.
        fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
        fun names(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.city_name).text.toString() }
        val cities = listOf("New York", "Los Angeles")
        // Names are matched by prefix, since a row's text may hold more than the city name.
        idleUntil { cities.all { c -> names(b.followedHistoryCity).any { it.startsWith(c) } } }
        // Item count before any follow, compared after the taps to check that the nearby list did
        // not grow.
        val shown = page.historyAdapter!!.itemCount
        // Rows are looked up again for each city because following one removes its row; the idle
        // after each tap lets that update land before the next lookup.
        for (city in cities) {
            rows(b.followedHistoryCity).first { it.findViewById<TextView>(R.id.city_name).text.startsWith(city) }
                .findViewById<android.view.View>(R.id.action_add).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // They show under Followed cities and leave the nearby list, which does not grow.
        assertTrue(b.followCity.isShown && cities.all { c -> names(b.followCity).any { it.startsWith(c) } })
        assertFalse(names(b.followedHistoryCity).any { n -> cities.any { n.startsWith(it) } })
        assertTrue(page.historyAdapter!!.itemCount <= shown)
        // Leaving the page sends the follows; opened again, the page lists both as followed.
        controller.pause()
        // Waits until the server lists at least two followed cities; the count alone names none of
        // them, so the reopened page checks the names.
        idleUntil { runBlocking { CityHistory.fetchFollowedCities() }.size >= 2 }
        // Opens a second main screen and settings page; the first pair stays open until
        // closeMainScreens.
        val again = openLocationSettings().second.binding as LocationSettingBinding
        idleUntil { cities.all { c -> names(again.followCity).any { it.startsWith(c) } } }
        assertTrue(names(again.followCity).toString(), cities.all { c -> names(again.followCity).any { it.startsWith(c) } })
    }

    /** A city added in the location settings gets its tab on the Local tab once the page is left. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aCityAddedInLocationSettingsGetsItsLocalTab() {
        LanguageUtil.setLanguage(app, "en")
        // Puts New York in the second list and leaves the first empty, the opposite of the
        // unfollow test, which follows a city by putting it first. This runs before the page
        // opens, so the page loads that state.
        runBlocking { CityHistory.updateFollowCities(emptyList(), listOf(FollowCityListItem("1840034016", "New York"))) }
        val (controller, page) = openLocationSettings()
        val name = OnScreen.find("New York") {
            OnScreen.shown(page.requireView()).filterIsInstance<TextView>().firstOrNull { it.text.startsWith("New York") }
        }
        // Taps the follow-add word inside the row that holds the New York text.
        OnScreen.tapWord(name.parent as android.view.View, app.getString(R.string.feed_follow_add))
        // Takes the settings page through its whole teardown, since the new tab is expected once
        // the page is left.
        controller.pause().stop().destroy()
        val tabs = (local!!.binding as MainLocalBinding).tabLayout
        val names = { (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }
        idleUntil { names().any { it.startsWith("New York") } }
        assertTrue(names().toString(), names().any { it.startsWith("New York") })
    }

    @Test
    fun aFollowedCityRemovedOnTheManageCitiesPageIsUnfollowedOnTheServer() {
        // Uses the first city already followed on the server. Only when none is followed does it
        // follow Austin; also returns that same item, so city is never null.
        val city = runBlocking { CityHistory.fetchFollowedCities() }.firstOrNull()
            ?: FollowCityListItem("1840019590", "Austin").also { runBlocking { CityHistory.updateFollowCities(listOf(it), emptyList()) } }
        val controller = Robolectric.buildActivity(LocalFollowCitySettingsActivity::class.java).setup()
        val b = controller.get().mBinding
        idleUntil { b.followCity.childCount > 0 }
        val row = (0 until b.followCity.childCount).map { b.followCity.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.city_name).text.startsWith(city.name) }
        // The tap only changes the page; the request goes out when the page is paused.
        row.findViewById<android.view.View>(R.id.action_remove).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Leaving the page sends the unfollow.
        controller.pause()
        // Starts as the city's id, but idleUntil runs done() before testing its deadline, so a
        // server read always replaces it before the assertion.
        var followed = listOf(city.id)
        idleUntil {
            followed = runBlocking { CityHistory.fetchFollowedCities() }.map { it.id }
            !followed.contains(city.id)
        }
        assertFalse(followed.contains(city.id))
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun localTabsTopButtonsOpenTheLocationSettingsThePostScreenAndTheAdFreeOffer() {
        val main = startMain()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_local
        idleUntil { main.supportFragmentManager.fragments.filterIsInstance<MainLocalFragment>().firstOrNull()?.view != null }
        val tab = main.supportFragmentManager.fragments.filterIsInstance<MainLocalFragment>().first().requireView()
        // mapOf keeps insertion order, so the add button is tapped before the post button, and
        // each check consumes its tap's intent.
        val opens = mapOf(R.drawable.icon_line_add to LocalSettingActivity::class.java, R.drawable.home_posts to PostActivity::class.java)
        for ((image, screen) in opens) {
            OnScreen.tapImage(tab, image)
            assertEquals(screen.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
        OnScreen.tapImage(tab, R.drawable.home_ads)
        // The ad-free offer is a dialog fragment on the main screen, not an activity, so it is
        // awaited in the fragment manager.
        idleUntil { main.supportFragmentManager.fragments.any { it is BlockAdsDialogFragment } }
        assertTrue(main.supportFragmentManager.fragments.any { it is BlockAdsDialogFragment })
    }

    /** Location settings: "Search for a city" shows on the screen below the city lists (history and nearby cities) and opens the city search. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun searchForACityShowsOnScreenWithTheCityLists() {
        LanguageUtil.setLanguage(app, "en")
        val (_, page) = openLocationSettings()
        val lists = page.binding as LocationSettingBinding
        // Waits for a row in the nearby list so the list is laid out before positions are
        // measured.
        idleUntil { lists.followedHistoryCity.childCount > 0 }
        val search = OnScreen.find("Search for a city") { OnScreen.word(page.requireView(), app.getString(R.string.App_City_Search)) }
        // Takes the y coordinate, index 1 of getLocationOnScreen, of the list and the search
        // entry. For example, list at 300 and search at 700 with height 48: 300 < 700, and 748
        // must not exceed the screen height in pixels.
        val (listAt, searchAt) = listOf(lists.followedHistoryCity, search).map { IntArray(2).also { at -> it.getLocationOnScreen(at) }[1] }
        assertTrue("search at $searchAt (${search.height} px high), the list at $listAt",
            listAt < searchAt && searchAt + search.height <= app.resources.displayMetrics.heightPixels)
        OnScreen.tap(search)
        assertEquals(CitySearchActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    /** A search that finds no city ends in "Can't find your city?", a form whose submit sends its feedback to the server (none without one) and shows it sent. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun citySearchsCantFindYourCityFormSendsItsFeedback() {
        val (_, page) = openLocationSettings()
        OnScreen.tapWord(page.requireView(), app.getString(R.string.App_City_Search))
        val search = Robolectric.buildActivity(CitySearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val screen = search.window.decorView
        // The query matches no city, so the list ends with the not-found row.
        OnScreen.shown(screen).filterIsInstance<EditText>().single().setText("Qqqxx")
        val tip = OnScreen.find("Can't find your city?") { OnScreen.word(screen, app.getString(R.string.App_City_Not_Found)) }
        // Walks up from the tip through its parents to the view directly inside rvCityList, the
        // row holding the form; first() throws if there is no such ancestor.
        val row = generateSequence(tip as android.view.View) { it.parent as? android.view.View }.first { it.parent === (search.binding as SearchBinding).rvCityList }
        fun input(hint: Int) = OnScreen.find(app.getString(hint)) {
            OnScreen.shown(row).filterIsInstance<EditText>().firstOrNull { it.hint?.toString() == app.getString(hint) }
        }
        // Reads the LoadingSuccessDialogFragment instances again on each call, as dialogs come and
        // go.
        val dialogs = { search.supportFragmentManager.fragments.filterIsInstance<LoadingSuccessDialogFragment>() }
        // Without a feedback the submit sends nothing: no sending dialog comes.
        input(R.string.App_City_Feedback_Title).setText("Qqqxx, CO")
        input(R.string.App_City_Feedback_Contact).setText("reader@example.com")
        OnScreen.tapWord(row, app.getString(R.string.App_Submit))
        // Runs a fixed 40 rounds, 40 × 50 ms = 2 s of looper time, because the check is for a
        // dialog's absence, which idleUntil could not tell apart from one not shown yet.
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        assertTrue(dialogs().toString(), dialogs().isEmpty())
        // With one, the report is sent and the server's answer shows it sent.
        input(R.string.App_City_Feedback_Content).setText("Please add Qqqxx")
        OnScreen.tapWord(row, app.getString(R.string.App_Submit))
        val sent = app.getString(R.string.App_Common_Action_Success)
        // True when any such dialog's view contains the success string; a dialog without a view
        // counts as not shown.
        val shown = { dialogs().any { d -> d.view?.let { OnScreen.word(it, sent) } != null } }
        idleUntil { shown() }
        assertTrue(shown())
        // Then the search is cleared, back to the city list.
        idleUntil { (search.binding as SearchBinding).inputCityKey.text.isNullOrEmpty() }
        assertEquals("", (search.binding as SearchBinding).inputCityKey.text.toString())
    }

    /** A Mexican reader's popular cities: Juárez, tapped, is placed at Ciudad Juárez. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun juarezTappedAmongMexicosPopularCitiesLiesAtCiudadJuarez() {
        // Saved before the search opens, so the popular cities offered are those for MX.
        CityLocator2.saveCountry("MX")
        val search = Robolectric.buildActivity(CitySearchActivity::class.java).setup().get()
        val name = { OnScreen.word(search.window.decorView, "Juárez") }
        idleUntil { name() != null }
        OnScreen.tap(name()!!)
        val city = CityLocator.CityLocatorHelper.getCurrentCity()
        assertEquals("Juárez", city.cityName)
        // Passes when the point lies within 0.1 degrees of latitude 31.74, longitude −106.49,
        // measured by Math.hypot in degree units; lng + 106.49 is the difference from −106.49.
        assertTrue("${city.lat}, ${city.lng}", Math.hypot(city.lat - 31.74, city.lng + 106.49) < 0.1)
    }
}
