package com.telrenia.android.localnews.ui.settings

import com.telrenia.android.localnews.OnScreen
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import databinding.SearchBinding
import app.dimen.BlockUserHelper
import app.language.LanguageUtil
import app.location.CityLocator.CityLocatorHelper
import app.user.NewsApiHolder
import app.user.UserCenter
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import databinding.AboutBinding
import databinding.FragmentMeBinding
import databinding.PrivacySettingBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.io.File
import java.time.Duration

/** The settings screen as the Me tab's gear opens it, and the screens its rows open. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class AppSettingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Started once for the class; every test's sign-in and the fetches afterwards go to
            // it.
            StandInServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // Runs before every test, so each one starts signed in with a fresh session.
        runBlocking { UserCenter.saveAuthModel(NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data, true) }
    }

    /**
     * done is checked first, so a condition already met returns at once. Each step also moves the
     * looper clock 50 ms forward, so delayed posts come due, while the wall-clock limit stays at
     * 30 s.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Gathers the text of shown TextViews depth-first through nested groups; hidden views and
     * views of any other kind add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Builds the activity that the last tap started, as Android would. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> next(): T {
        // The !! fails when the started intent has no component, as with an intent that carries
        // only an action.
        val intent = shadowOf(app).nextStartedActivity
        // The class is loaded by its component name; the unchecked cast holds only when the
        // caller's T is that class.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    /** Main screen → Me tab → the gear. */
    private lateinit var main: MainActivity

    private fun openSettings(): AppSettingActivity {
        // Kept in the field so the language test can check that the main screen finishes.
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_me
        // Idling after the tab switch lets the Me fragment attach before its binding is read.
        shadowOf(Looper.getMainLooper()).idle()
        ((main.meFragment as MeFragment).binding as FragmentMeBinding).ivSetting.performClick()
        return next()
    }

    private fun <T : Activity> openRow(row: (AppSettingActivity) -> View): T {
        val settings = openSettings()
        row(settings).performClick()
        // Any row's click must start exactly the screen type T asked for, or the cast in next
        // fails.
        return next()
    }

    @Test
    fun settingsScreenOpensFromTheMeTabAndItsRowsOpenTheirScreens() {
        val settings = openSettings()
        val b = settings.binding
        // The cache size is filled in later, so the wait ends only once it shows.
        idleUntil { b.menuClearCache.binding.rightText.text.isNotEmpty() }
        assertEquals(CityLocatorHelper.getCurrentCityDisplayName(), b.menuLocation.binding.rightText.text.toString())
        assertTrue(texts(settings.window.decorView).containsAll(listOf(app.getString(R.string.App_Select_Language), app.getString(R.string.App_BlockedList))))
        val rows = mapOf(
            b.menuLanguage to SelectLanguageActivity::class, b.menuBrowser to BrowserModeActivity::class,
            b.menuPrivacySetting to PrivacySettingActivity::class, b.menuBlack to BlackListActivity::class,
            b.menuLocation to LocalSettingActivity::class, b.menuAbout to AboutActivity::class,
        )
        // Each click's intent is taken off the queue right after the click, so the pairs are
        // checked one at a time. A row that starts nothing fails on the null intent.
        for ((row, screen) in rows) {
            row.performClick()
            assertEquals(screen.java.name, shadowOf(app).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun languageRowSwitchesTheAppsLanguage() {
        val screen = openRow<SelectLanguageActivity> { it.binding.menuLanguage }
        val b = screen.binding
        // The current language is ticked; tapping the other one applies it and closes the page.
        val (ticked, other, code) = if (LanguageUtil.getUserLanguage() == "en") Triple(b.rbEn, b.rbEs, "es") else Triple(b.rbEs, b.rbEn, "en")
        assertTrue(ticked.isChecked && other.isShown && other.text.isNotEmpty())
        other.performClick()
        // The wait ends only when both the language page and the main screen are finishing.
        idleUntil { screen.isFinishing && main.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals(code, LanguageUtil.getUserLanguage())
        // The app restarts in it: the main screen closes and the launcher's screen starts again.
        assertTrue(main.isFinishing)
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, shadowOf(app).nextStartedActivity.component)
    }

    @Test
    fun browserModeRowTurnsImagesOff() {
        val screen = openRow<BrowserModeActivity> { it.binding.menuBrowser }
        // The page is expected to open with big-image mode selected.
        assertTrue(screen.binding.ivBig.isSelected)
        assertEquals(app.getString(R.string.App_WatchingPicture), screen.binding.browserDesc.text.toString())
        screen.binding.noMode.performClick()
        assertTrue(screen.isFinishing)
        // mode is read from the class, so the fresh page built below sees the saved choice.
        assertEquals(BrowserModeActivity.AUTOSAVE_MODE_NO, BrowserModeActivity.mode)

        // Built without an intent, so it can only show the mode kept from the tap.
        val again = Robolectric.buildActivity(BrowserModeActivity::class.java).setup().get()
        assertTrue(again.binding.ivNo.isSelected && !again.binding.ivBig.isSelected)
        assertEquals(app.getString(R.string.App_WatchingNonePicture), again.binding.browserDesc.text.toString())
    }

    @Test
    fun privacyRowsChoiceIsKeptOnTheServer() {
        val settings = openSettings()
        settings.binding.menuPrivacySetting.performClick()
        val controller = Robolectric.buildActivity(PrivacySettingActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val b = controller.get().binding as PrivacySettingBinding
        // Whichever box is unchecked gets tapped: with cbAll checked, vOnly is tapped and the
        // server must end up with 1; otherwise vAll is tapped and it must end up with 0.
        val (tap, box, value) = if (b.cbAll.isChecked) Triple(b.vOnly, b.cbOnly, 1) else Triple(b.vAll, b.cbAll, 0)
        tap.performClick()
        assertTrue(box.isChecked && !(if (value == 0) b.cbOnly else b.cbAll).isChecked)
        // Leaving the page sends the choice.
        controller.pause().stop()
        var saved: Int? = null
        idleUntil {
            // Each poll fetches the user info again and stops once interactInfoForSelf equals the
            // expected value.
            saved = runBlocking { NewsApiHolder.collectAll { fetchUserInfoSuspend(hashMapOf()) }.response?.data?.user?.interactInfoForSelf }
            saved == value
        }
        assertEquals(value, saved)
    }

    /**
     * Counts the unread news stored in the local database for the feeds.
     */
    private fun unread() = (runBlocking { NewsDb.NewsDbProvider.getInstance(app).getPreferenceDao().getUnreadNews() } as List<*>).size

    @Test
    fun cleanCacheRowEmptiesTheCacheAndShowsTheNewSize() {
        val shared = File(app.cacheDir, "temp_share_image").apply { mkdirs() }
        // 300000 bytes in each cached file, so the size shown must change once they are deleted.
        File(shared, "card.png").writeBytes(ByteArray(300_000))
        // Images that Glide keeps on disk count too. (Glide's instance outlives the application of an
        // earlier test, with that one's cache folder: it starts again for this one.)
        Glide.tearDown()
        // Glide's disk cache folder inside cacheDir, which the clean must also empty.
        val images = File(app.cacheDir, "image_manager_disk_cache").apply { mkdirs() }
        File(images, "cover.0").writeBytes(ByteArray(300_000))
        val settings = openSettings()
        val size = settings.binding.menuClearCache.binding.rightText
        // Waits until the size shows and the feeds have stored unread news, so the clean has
        // something to remove.
        idleUntil { size.text.isNotEmpty() && unread() > 0 }
        assertTrue(unread() > 0)
        val before = size.text.toString()

        settings.binding.menuClearCache.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The clean's dialog must be added right after the tap; the !! fails the test if none was
        // made.
        assertTrue(settings.cleanCacheDialog!!.isAdded)
        // Done when the size text has changed and the dialog is gone.
        idleUntil { size.text.toString() != before && !settings.cleanCacheDialog!!.isAdded }
        assertFalse(File(shared, "card.png").exists())
        assertFalse(File(images, "cover.0").exists())
        assertTrue(size.text.toString() != before)
        // The unread news kept for the feeds are gone.
        assertEquals(0, unread())
        assertFalse(settings.cleanCacheDialog!!.isAdded)
    }

    @Test
    fun blackListShowsTheBlockedUserAndItsRowUnblocks() {
        // Another of the server's users (1 and 2).
        val other = if (UserCenter.getUser()!!.id == 2L) 1L else 2L
        // Blocked on the server before the list screen opens, so the list loads it.
        runBlocking { BlockUserHelper.blockUserRemote(other) }
        val screen = openRow<BlackListActivity> { it.binding.menuBlack }
        val list = screen.binding.listView
        idleUntil { list.childCount > 0 }
        assertEquals(1, list.childCount)
        val row = list.getChildAt(0)
        // Some text in the row other than the unblock label must show, so the row names the user.
        assertTrue(texts(row).toString(), texts(row).any { it.isNotEmpty() && it != app.getString(R.string.App_Black_Unblock) })

        // Tapping the row's content view unblocks the user, and the adapter then drops the row.
        row.findViewById<View>(R.id.content).performClick()
        idleUntil { screen.adapter.itemCount == 0 }
        assertEquals(0, screen.adapter.itemCount)
        // Once empty, the list is no longer shown.
        assertFalse(list.isShown)
    }

    @Test
    fun locationRowShowsTheCurrentCityAndNearbyCitiesAndAChangedCityShowsInTheRow() {
        val settings = openSettings()
        settings.binding.menuLocation.performClick()
        val screen = next<LocalSettingActivity>()
        val nearby = screen.findViewById<RecyclerView>(R.id.followed_history_city)
        idleUntil { nearby.childCount > 0 }
        assertTrue(nearby.childCount > 0)
        assertEquals(CityLocatorHelper.getCurrentCityDisplayName(), screen.findViewById<TextView>(R.id.tv_cur_city_name).text.toString())
        // "Change" opens the city search; the city chosen there shows in the settings' Location row.
        screen.findViewById<View>(R.id.action_change).performClick()
        val search = next<CitySearchActivity>()
        // Worked through: if the current city is Portland, Austin is searched; otherwise Portland.
        // The chosen city therefore always differs from the current one.
        val city = if (CityLocatorHelper.getCurrentCity().cityName == "Portland") "Austin" else "Portland"
        val b = search.binding as SearchBinding
        b.inputCityKey.setText(city)
        val found = b.rvCityList
        // Requiring the search adapter keeps the rows of any list shown before typing from
        // counting.
        idleUntil { found.childCount > 0 && found.adapter === search.searchResultAdapter }
        found.getChildAt(0).performClick()
        val row = settings.binding.menuLocation.binding.rightText
        // startsWith allows the row to show more after the city name.
        idleUntil { row.text.toString().startsWith(city) }
        assertTrue(row.text.toString(), row.text.toString().startsWith(city))
    }

    @Test
    fun aboutRowShowsTheUserAndVersionAndItsPolicyLinkOpensThePolicy() {
        // The row and the page it opens name the app's About page.
        OnScreen.tapWord(openSettings().window.decorView, "About us")
        val screen = next<AboutActivity>()
        assertTrue(texts(screen.window.decorView).toString(), texts(screen.window.decorView).contains("About us"))
        val b = screen.binding as AboutBinding
        assertEquals("UID ${UserCenter.getUser()!!.id}", b.userId.text.toString())
        assertTrue(b.version.text.isNotEmpty())
        val text = b.privacyService.text as Spanned
        // Takes the clickable span whose text is exactly the policy words and calls its onClick,
        // as a tap on that link would.
        val policy = text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == app.getString(R.string.App_WelcomePrivatePolicy) }
        policy.onClick(b.privacyService)
        assertEquals(PrivacyTermsActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun notificationSettingsRowSavesASwitchAndSendsUnpaidUsersToVipForWeather() {
        openSettings().binding.menuNotificationSettings.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("Me", intent.getStringExtra("from"))
        val controller = Robolectric.buildActivity(NewsNotificationSettingsActivity::class.java, intent).setup()
        val b = controller.get().binding
        // The sound switch's state after the tap, as the server stores it: if it is checked now,
        // the tap turns it off and 0 is expected.
        val want = if (b.switchSound.isChecked) 0 else 1
        tap(b.switchSound)
        // Weather alerts are a paid right: an unpaid user's tap is undone and the VIP screen opens.
        val weather = b.itemWeather.getSwitch()
        val was = weather.isChecked
        tap(weather)
        assertEquals(was, weather.isChecked)
        // The VIP screen's intent is the one queued by the weather tap.
        assertEquals(ProductionActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // Leaving the page sends the switches.
        controller.pause().stop()
        var saved: Int? = null
        idleUntil {
            saved = runBlocking { NewsApiHolder.collectAll { fetchUserInfoSuspend(hashMapOf()) }.response?.data?.user?.soundVibration }
            saved == want
        }
        assertEquals(want, saved)
    }

    @Test
    fun discoverRowListsTheMediaAndAFollowTapFollowsOne() {
        // menuFind is the row that opens the discover page.
        val screen = openRow<DiscoveryMediaActivity> { it.binding.menuFind }
        val follow = app.getString(R.string.App_Common_Follow)
        // The media list is the discover page's fragment's.
        fun list() = screen.findViewById<RecyclerView>(R.id.list)
        fun unfollowed(): TextView? {
            val list = list() ?: return null
            // The first row whose follow button still reads Follow, meaning a medium not yet
            // followed.
            return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_follow) }.firstOrNull { it.text.toString() == follow }
        }
        idleUntil { unfollowed() != null }
        val button = unfollowed()!!
        val list = list()
        // The row is found by its button's identity, not by id, so it is the row that holds that
        // exact button.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_follow) === button }
        assertTrue(texts(row).toString(), texts(row).any { it.isNotEmpty() && it != follow })

        button.performClick()
        // A successful follow changes the same button's label to Following.
        idleUntil { button.text.toString() == app.getString(R.string.App_Following) }
        assertEquals(app.getString(R.string.App_Following), button.text.toString())
    }

    /** A finger's tap: the switch is pressed while it toggles. */
    private fun tap(view: View) {
        // Being pressed during the click makes it a finger's tap; resetting afterwards leaves the
        // view unpressed for later checks.
        view.isPressed = true
        view.performClick()
        view.isPressed = false
    }

    @Test
    fun notificationSettingsOfferToTurnNotificationsOnAndTheNotificationsByInterest() {
        // With notifications off, the page offers the row that turns them on.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        openSettings().binding.menuNotificationSettings.performClick()
        val page = Robolectric.buildActivity(NewsNotificationSettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val root = page.window.decorView
        val rows = mapOf(R.string.App_Notification_NewTip17 to android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS,
            R.string.App_Notification_ByInterest to NewsNotificationCategorySettingsActivity::class.java.name)
        for ((word, opens) in rows) {
            OnScreen.tapWord(root, app.getString(word))
            val next = shadowOf(app).nextStartedActivity
            // Worked through: the NewTip17 row's intent carries ACTION_APP_NOTIFICATION_SETTINGS
            // as its action. The ByInterest row's intent must have no action, so the elvis falls
            // through to its class name.
            assertEquals(opens, next?.action ?: next?.component?.className)
        }
    }
}
