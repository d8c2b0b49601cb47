package com.telrenia.android.localnews.ui.dialog

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.dimen.CacheStore
import app.popup.DeepLinkNewsPop
import app.location.CityLocator
import app.task.AnalyticsEvent
import app.task.executeTask
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.deeplink.DeepLinkData
import com.telrenia.android.localnews.model.deeplink.DeepLinkEnum
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.OnScreen
import com.telrenia.android.localnews.R
import com.tencent.mmkv.MMKV
import app.binding.DialogUpgradedBinding
import app.binding.ReadingMasterBinding
import databinding.DialogFutureWeatherBinding
import databinding.DialogHintSwitchLanguageBinding
import deeplink.SuspendingBase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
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

/** The main screen's queued dialogs on a later day's launch, each as its queue shows it. */
@RunWith(RobolectricTestRunner::class)
class MainDialogsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** A later day's launch of a US reader who has seen the add-to-home tip and the block-ads offer and ignores the newer version. */
    @Before
    fun laterLaunch() {
        MMKV.defaultMMKV().encode("first_open_app_time", System.currentTimeMillis() - 2 * 86_400_000L)
        MMKV.defaultMMKV().encode("boot_time", 2)
        MMKV.defaultMMKV().encode("key_location_country", "US")
        MMKV.defaultMMKV().encode("key_has_try_add_app_short_cut", true)
        MMKV.defaultMMKV().encode("mmkv_key_ad_block_guide_show", true)
        CacheStore.put("ignore_version", listOf("10.22.0"))
        // The first launch seeded the app's language from the phone's (LanguageUtil); a later one keeps the stored choice.
        CacheStore.putBoolean("is_first_set_language", false)
    }

    /** Work the screens post back after a test's last step runs here, not in the next test's set-up. */
    @After
    fun letBackgroundWorkEnd() {
        var quiet = 0
        for (i in 0 until 3000) {
            if (quiet == 100) return
            val main = shadowOf(Looper.getMainLooper())
            if (main.isIdle) quiet++ else { main.idle(); quiet = 0 }
            Thread.sleep(10)
        }
    }

    private fun openMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

    /** The queue's current dialog once it has changed from [previous] (15 s at most). */
    private fun MainActivity.nextDialog(previous: DialogFragment?): DialogFragment? {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val current = dialogQueue.current as? DialogFragment
            if (current != null && current !== previous && current.isResumed) return current
            Thread.sleep(20)
        }
        return null
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * The phone is set to English while the app keeps Spanish: the main screen's language hint names the
     * phone's language; its link closes it and the queue goes on.
     */
    @Test
    @Config(qualifiers = "en-rUS")
    fun phoneInAnotherLanguageThanTheAppsShowsTheLanguageHint() {
        MMKV.defaultMMKV().encode("user_language", "es")
        val main = openMain()

        val hint = main.nextDialog(null) as HintSwitchLanguageDialogFragment
        val binding = hint.binding as DialogHintSwitchLanguageBinding
        assertEquals("Language", binding.root.findViewById<android.widget.TextView>(com.telrenia.android.localnews.R.id.title).text.toString())
        assertEquals("Your phone is set to English. Switch the app to this language?", binding.hintContent.text.toString())
        binding.hintContent.performClick()
        assertTrue(main.nextDialog(hint) is ReadingMasterDialogFragment)
        assertTrue(hint.isRemoving || !hint.isAdded)
        assertTrue(MMKV.defaultMMKV().decodeBool("showed_hint_switch_language", false))
    }

    /**
     * The first day's launch, turned while the reading pop shows and the history-today tip waits: the main screen comes
     * anew with its queue, which waits for the reading week's answer; the pop was shown this week, so it does not show
     * again, and the last turn, the history-today tip's, ends at once (no tip on the first day); back works.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theFirstDaysQueueEndsAfterTheHistoryTodayTurn() {
        MMKV.defaultMMKV().encode("first_open_app_time", System.currentTimeMillis())
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        screen.get().nextDialog(null) as ReadingMasterDialogFragment
        assertTrue(screen.get().dialogQueue.queue.any { it is HistoryTodayDialogFragment })
        // The manifest leaves a turn to the system: the main screen is made anew, and shows.
        RuntimeEnvironment.setQualifiers("+land")
        screen.configurationChange(app.resources.configuration).visible()
        val main = screen.get()
        val shown = { main.supportFragmentManager.fragments.filter { it is ReadingMasterDialogFragment || it is HistoryTodayDialogFragment } }
        val ended = { main.dialogsInitialized && main.dialogQueue.current == null && main.dialogQueue.queue.isEmpty() && shown().isEmpty() }
        val deadline = System.currentTimeMillis() + 30_000
        while (!ended() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(emptyList<Any>(), shown())
        assertTrue(ended())
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_local
        // The reader looks at the Local tab a moment before pressing back (the feed's load-more, which the turn may
        // have set off, shares the back press's half-second double-tap gate).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_news, main.binding.bottomNavigation.selectedItemId)
    }

    /** A stored weather deep link: the main screen's forecast pop shows the city's weather from the server; a tap closes it. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun storedWeatherLinkShowsTheCitysForecast() {
        SuspendingBase.deepLinkCache.save(DeepLinkData("https://example.org/?type=weather", true).apply { deepLinkType = DeepLinkEnum.Weather })
        val main = openMain()

        val weather = main.nextDialog(null) as FutureWeatherDialog
        val binding = weather.binding as DialogFutureWeatherBinding
        idleUntil { binding.tvCurTemValue.text.isNotEmpty() }
        assertEquals(CityLocator.CityLocatorHelper.getCurrentCity().displayCityName, binding.tvLocation.text.toString())
        assertTrue(binding.tvCurTemValue.text.isNotBlank() && binding.tvCurWeather.text.isNotBlank())
        assertTrue(binding.tvWeatherRange.text.contains("/"))
        assertEquals(View.VISIBLE, binding.layoutWeatherItem0.root.visibility)
        // The coming days, each with its own forecast: not one temperature for all five.
        val days = listOf(binding.layoutWeatherItem0, binding.layoutWeatherItem1, binding.layoutWeatherItem2, binding.layoutWeatherItem3, binding.layoutWeatherItem4)
        assertTrue(days.map { it.tvTemp.text.toString() }.toString(), days.map { it.tvTemp.text.toString() }.distinct().size > 1)
        // Its close shows its image with a size; a tap on the forecast (its content, here the city's name) closes it.
        OnScreen.find("close") { OnScreen.image(binding.root, R.drawable.icon_close) }
        OnScreen.tapWord(binding.root, binding.tvLocation.text.toString())
        assertTrue(main.nextDialog(weather) is ReadingMasterDialogFragment)
    }

    /** A news deep link the launch saved: the main screen's news pop shows its title; its close lets the queue go on. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun savedNewsLinkShowsTheNewsPopWhoseCloseLetsTheQueueGoOn() {
        CacheStore.put(News(newsId = 57, title = "Storm closes the river bridge"), "deep_link_news")
        val main = openMain()

        var pop: DeepLinkNewsPop? = null
        idleUntil { pop = (main.dialogQueue.current as? DeepLinkNewsPop)?.takeIf { it.isShowing }; pop != null }
        val root = pop!!.contentView
        OnScreen.find("the news title") { OnScreen.word(root, "Storm closes the river bridge") }
        OnScreen.tapImage(root, R.drawable.icon_close)
        assertTrue(main.nextDialog(null) is ReadingMasterDialogFragment)
        assertTrue(!pop!!.isShowing)
    }

    /** The reading week's pop names the server's week and its biggest award (the ranking's top readers win it). */
    @Test
    fun readingWeekPopNamesTheWeekAndItsAward() {
        // An earlier launch read the week in: the pop shows the week cached when it opens.
        runBlocking { ReadingMasterDialogFragment.fetchActivity() }
        val main = openMain()
        // The pop on screen.
        var pop: ReadingMasterDialogFragment? = null
        idleUntil { pop = main.supportFragmentManager.fragments.filterIsInstance<ReadingMasterDialogFragment>().firstOrNull { it.isResumed }; pop != null }
        val binding = pop!!.binding as ReadingMasterBinding
        assertEquals("Reading week", binding.tvTitle.text.toString())
        assertEquals("Week 1 has started", binding.tvEventTitle.text.toString())
        assertEquals("Read news every day to win up to 50 points", binding.tvEventDesc.text.toString())
    }

    /** The first launch after an upgrade from 10200000: the what's-new notice shows the server's notes for this version. */
    @Test
    fun aLaunchAfterAnUpgradeShowsWhatIsNew() {
        MMKV.defaultMMKV().encode("upgraded_version_latest", 10200000)
        val notice = openMain().nextDialog(null) as UpgradedDialogFragment
        val binding = notice.binding as DialogUpgradedBinding
        idleUntil { binding.versionName.text.isNotEmpty() }
        assertEquals("10.21.0", binding.versionName.text.toString())
        assertTrue(binding.updateItems.text.startsWith("Follow more cities from the Local tab."))
    }

    /** Notifications off after the reader declined the notice dialog: the feed's floating prompt asks for them; a tap puts it away. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun floatingNoticePromptShowsWhileNotificationsAreOffAndATapPutsItAway() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        MMKV.defaultMMKV().encode("key_has_click_notice_permission_dialog_no_tip", true)
        val main = openMain()
        val word = app.getString(com.telrenia.android.localnews.R.string.App_Notification_NewTip17)
        OnScreen.tapWord(main.window.decorView, word)
        assertEquals(View.GONE, main.binding.taskBinding.noticeView.visibility)
    }

    /**
     * A stored crime deep link: the main screen's safety-report pop shows the city's report from the server; the
     * report opens the safety map, and the close button lets the queue go on.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun storedCrimeLinkShowsTheSafetyReportThatOpensTheMap() {
        for (entry in listOf("close", "report")) {
            SuspendingBase.deepLinkCache.save(DeepLinkData("https://example.org/?type=crime", true).apply { deepLinkType = DeepLinkEnum.Criminal })
            val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
            val main = screen.get()
            // The pop closes at once when it opens before its report is in: the queue shows once the report is there.
            main.dialogQueue.canShow = false
            screen.setup()
            idleUntil { main.dialogQueue.queue.any { it is DeeplinkCrimeMapDialog && it.cityReport != null } }
            main.dialogQueue.canShow = true
            main.tryShowDialogs(false)
            val pop = main.nextDialog(null) as DeeplinkCrimeMapDialog
            val root = pop.requireView()
            if (entry == "report") {
                OnScreen.tapWord(root, app.getString(com.telrenia.android.localnews.R.string.App_Map_Report_Title))
                assertEquals(com.telrenia.android.localnews.ui.maps.SafetyMapActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
            } else {
                OnScreen.tapImage(root, com.telrenia.android.localnews.R.drawable.icon_close)
                assertTrue(main.nextDialog(pop) is ReadingMasterDialogFragment)
            }
            // The next launch's main screen reads the link stored for it, not this one.
            screen.pause().stop()
        }
    }

    /**
     * A reader who has read the week's minutes completes a task: the main screen's hint over the task card says the
     * reading reward is ready, and tapping it opens the rewards.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aCompletedTaskWithAReadingRewardToClaimShowsTheHintThatOpensTheRewards() {
        val id = "reader-" + System.nanoTime()
        UserCenter.saveAuthModel(runBlocking {
            NewsApiHolder.fetchAsFlow { it.thirdPartyLogin(com.telrenia.android.localnews.network.req.LoginReq(3, id, id)) }.first().data
        }, true)
        try {
            runBlocking {
                NewsApiHolder.collectAll { reportActivityReading(hashMapOf("activityId" to 1, "minutes" to 60)) }
            }
            val main = openMain()
            runBlocking { executeTask(AnalyticsEvent.NOTICE_PERMISSION.taskId, true) }
            val word = app.getString(com.telrenia.android.localnews.R.string.App_Reading_Status_Claim)
            val hint = { (main.menuPopup as? android.widget.PopupWindow)?.takeIf { it.isShowing }?.contentView }
            idleUntil { hint() != null }
            OnScreen.tapWord(hint() ?: error("no hint shows"), word)
            assertEquals(com.telrenia.android.localnews.ui.task.reading.exchange.ExchangeReadingActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        } finally {
            runBlocking { NewsApiHolder.fetchAsFlow { it.logout() }.first() }
        }
    }
}
