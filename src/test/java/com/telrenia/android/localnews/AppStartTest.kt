package com.telrenia.android.localnews

import app.dimen.CacheStore
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.binding.ReadingMasterBinding
import databinding.DialogFutureWeatherBinding
import databinding.FragmentMeBinding
import deeplink.SuspendingBase
import app.splash.CandidateLoader
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.deeplink.DeepLinkData
import com.telrenia.android.localnews.model.deeplink.DeepLinkEnum
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.me.favor.FavorActivity
import com.telrenia.android.localnews.ui.me.favor.FavorNewsFragment
import com.telrenia.android.localnews.ui.dialog.AddAppShortCutDialogFragment
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.telrenia.android.localnews.ui.dialog.FutureWeatherDialog
import com.telrenia.android.localnews.ui.dialog.HistoryTodayDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReadingMasterDialogFragment
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.time.Duration

/** Opening the app: the launcher intent and a shared link, through the splash (and the location guide on the first launch) to the main screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The screens' work off the main thread (the main screen's push-token check, its loads) posts back to
     * the main thread after a test's last step. It runs here, until the main thread has had nothing to do
     * for a second: left over, it would run inside the next test's set-up, before that test's
     * application exists (ActivityThread.currentApplication() is then null).
     */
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

    /**
     * Runs the main looper, its clock moving slower than real time, until the splash starts its next
     * screen; returns that screen's intent, of class [screen]. The splash's ad check counts real time
     * (its progress completes after ~5 s), the 6-s fallback the looper's clock: as on a device, the
     * progress completes first.
     */
    private fun splashEndsIn(screen: Class<*>): Intent {
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 60_000
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(50)
            next = shadowOf(app).nextStartedActivity
        }
        assertEquals(screen.name, next?.component?.className)
        return next!!
    }

    /** Opens the location guide the splash started and taps No (not now): the guide starts MainActivity. */
    private fun answerTheGuideNo(intent: Intent): Intent {
        val guide = Robolectric.buildActivity(NewGuideLocationActivity::class.java, intent).setup().get()
        guide.binding.actionNo.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(guide.isFinishing)
        return next
    }

    @Test
    fun launcherIntentLoadsTheUserAndGoesFromTheSplashToTheMainScreenWithItsTabs() {
        // A stored account that only knows its id and its country's election flag: the start loads its user, config
        // and rights. With the flag already stored, the start's city sync (answered at once by the local server) has
        // no flag to save from a copy of the account read before the splash saved the loaded user.
        UserCenter.saveAuthModel(AuthModel(user = User(id = 1), token = "token-1", electionFlag = "US"), true)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertEquals(1, MMKV.defaultMMKV().decodeInt("boot_time"))
        assertTrue(MMKV.defaultMMKV().decodeLong("first_open_app_time") > 0)

        fun stored() = com.android.billingclient.api.f0_2.getGson()
            .fromJson(MMKV.defaultMMKV().decodeString("key_auth_model"), AuthModel::class.java)
        val deadline = System.currentTimeMillis() + 30_000
        while (stored().userPower == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val server = runBlocking { NewsApiHolder.collectAll { fetchUserInfoSuspend(HashMap()) }.response!!.data!! }
        val stored = stored()
        assertEquals(server.user.name, stored.user.name)
        assertEquals(server.user.cityName, stored.user.cityName)
        assertNotNull(stored.config)
        assertNotNull(stored.userPower)

        // The first launch, the location not granted: the splash's progress ends in the location guide.
        val guide = splashEndsIn(NewGuideLocationActivity::class.java)
        assertTrue(splash.isFinishing)
        val next = answerTheGuideNo(guide)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals(5, main.binding.bottomNavigation.menu.size())
        assertEquals(R.id.navigation_news, main.binding.bottomNavigation.selectedItemId)

        // Me -> Saved with nothing saved: the page asks for the network and, online as the host is, shows no "No connection".
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_me
        shadowOf(Looper.getMainLooper()).idle()
        ((main.meFragment as MeFragment).binding as FragmentMeBinding).layoutFavor.performClick()
        val favor = Robolectric.buildActivity(FavorActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        fun page() = favor.supportFragmentManager.fragments.filterIsInstance<FavorNewsFragment>().firstOrNull()
        val shown = System.currentTimeMillis() + 30_000
        while (page()?.emptyView?.isShown != true && page()?.errorView?.isShown != true && System.currentTimeMillis() < shown) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        fun texts(v: View): List<String> =
            if (v is TextView && v.isShown) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
        val onScreen = texts(favor.window.decorView)
        assertFalse(onScreen.toString(), onScreen.contains(app.getString(R.string.App_Link_Network)))
        assertTrue(onScreen.toString(), page()!!.emptyView!!.isShown)
    }

    @Test
    fun sharedLinkOpensTheMainScreenOnTheNewsItNames() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("sharenews://${app.packageName}/share?code=n101"))
            .setPackage(app.packageName)
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        // The share code is looked up and the news loaded off the main thread.
        val deadline = System.currentTimeMillis() + 30_000
        while (!splash.intent.hasExtra("news_auto_id") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val next = answerTheGuideNo(splashEndsIn(NewGuideLocationActivity::class.java))
        assertEquals(100019, next.getIntExtra("intent_param_from", -1))
        assertEquals(101L, next.getLongExtra("news_id", 0L))
    }

    /** The splash's next screen when its progress completes: the guide only on a first launch without the location; a later launch keeps the first open's time. */
    @Test
    fun aLaterLaunchOrAGrantedLocationGoesStraightToTheMainScreen() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        fun completedSplashStarts(): String? {
            val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
            CandidateLoader(splash.get(), 0).invoke()
            splash.destroy()
            return shadowOf(app).nextStartedActivity.component?.className
        }
        MMKV.defaultMMKV().encode("boot_time", 1)
        MMKV.defaultMMKV().encode("first_open_app_time", 1234L)
        assertEquals(MainActivity::class.java.name, completedSplashStarts())
        // A later launch keeps the first open's time.
        assertEquals(1234L, MMKV.defaultMMKV().decodeLong("first_open_app_time"))

        MMKV.defaultMMKV().encode("boot_time", 0)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        assertEquals(MainActivity::class.java.name, completedSplashStarts())
    }

    /** The main screen's dialog queue once its current dialog has changed from [previous] (15 s at most). */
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

    /**
     * A later day's launch with a stored weather deep link: the main screen's queue shows the add-to-home
     * tip, the weather forecast, the block-ads offer and the reading activity in turn, each closed by its button ("Not now"
     * on the offer lets the queue go on, "Check now" on the reading activity); the bottom tabs switch afterwards.
     */
    @Test
    fun theMainScreensDialogsCloseInTurnAndTheTabsSwitchAfterwards() {
        MMKV.defaultMMKV().encode("first_open_app_time", System.currentTimeMillis() - 2 * 86_400_000L)
        MMKV.defaultMMKV().encode("boot_time", 2)
        MMKV.defaultMMKV().encode("key_location_country", "US")
        // the user ignores the server's newer version, so the start's automatic check passes it over
        CacheStore.put("ignore_version", listOf("10.22.0"))
        SuspendingBase.deepLinkCache.save(DeepLinkData("https://example.org/?type=weather", true).apply { deepLinkType = DeepLinkEnum.Weather })
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

        val tip = main.nextDialog(null) as AddAppShortCutDialogFragment
        tip.binding!!.btnCancle.performClick()
        val weather = main.nextDialog(tip) as FutureWeatherDialog
        (weather.binding as DialogFutureWeatherBinding).actionClose.performClick()
        val offer = main.nextDialog(weather) as BlockAdsDialogFragment
        offer.binding!!.root.findViewById<View>(R.id.action_close).performClick()
        val reading = main.nextDialog(offer) as ReadingMasterDialogFragment
        // the reading week pop's button reads "Check now"; it closes the pop
        val checkNow = (reading.binding as ReadingMasterBinding).btnCheckNow
        assertEquals(app.getString(R.string.App_Reading_Check_Now), checkNow.text.toString())
        checkNow.performClick()
        assertTrue(main.nextDialog(reading) is HistoryTodayDialogFragment)

        main.binding.bottomNavigation.selectedItemId = R.id.navigation_local
        assertTrue(main.mainLocalFragment!!.isVisible)
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_me
        assertTrue(main.meFragment!!.isVisible)
    }
}
