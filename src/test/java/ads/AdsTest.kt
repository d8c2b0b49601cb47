/*
 * Robolectric tests of AdManager and the AdConfig placements when no ad network ever returns an
 * ad. Most tests start the ad layer with NewsAdHolder.load and run the main looper dry, then call
 * a show or load entry point with a Heard recorder and check which callbacks it got. Ad-free time
 * is set by writing an end timestamp, taken from TimeProvider, under the reward key in CacheStore.
 * A tests that sets it writes 0 back afterwards, and 0 reads as ad-free time over. Reported events
 * are checked through AnalysisTracker.events().
 */
package ads

import adconfig.AdConfig
import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.dimen.CacheStore
import app.binding.ItemAdStyleNormalBinding
import app.preload.NewsAdHolder
import feed.holder.InlineAdHolder
import android.view.LayoutInflater
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.telrenia.analysis.AnalysisTracker
import com.telrenia.analysis.TimeProvider
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.ad.BannerAdContainer
import com.telrenia.android.localnews.ui.ad.BannerAdContainer.Companion.showBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The ad jobs over the stand-in ad networks, which never fill. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    /** Records what a screen's ad callback hears. */
    private class Heard : AdCallback {
        /**
         * Callbacks are logged in arrival order, with the argument where there is one, e.g.
         * "complete:false" or "reward:1", so one list comparison checks both which callbacks ran
         * and their order.
         */
        val events = ArrayList<String>()
        override fun onAdComplete(shown: Boolean) { events += "complete:$shown" }
        override fun onAdShow(info: OptAdInfo?) { events += "show" }
        override fun onAdReward(info: OptAdInfo?, amount: Int) { events += "reward:$amount" }
        override fun onAdLoaded() { events += "loaded" }
        override fun onAdClick(ecpm: Double, platformId: Int) { events += "click" }
    }

    /**
     * setup() takes the activity through create, start and resume, so the show calls get a running
     * screen.
     */
    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun startUpLoadsEveryPlacementAndNoneFills() {
        assertTrue(RuntimeEnvironment.getApplication() is NewsApplication)
        // NewsAdHolder.load posts work to the main looper, and idle() runs it, so start-up and
        // every placement's load have finished before the checks.
        NewsAdHolder.load()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(AdManager.initialized.get())
        for (placement in AdConfig.placements) {
            // The placement id is the failure message, so a failing run names the placement that
            // did not finish loading.
            assertTrue(placement.placementId, placement.isLoadComplete)
            // isReady() gives null while the placement holds no ad, and availableCacheNum counts
            // the cached ads.
            assertNull(placement.isReady())
            assertEquals(0, placement.availableCacheNum)
        }
        // The splash's ad check: both open-screen placements done, nothing cached; its open ad ends
        // at once without showing, so the splash goes on.
        assertTrue(AdConfig.appOpenAd.isLoadComplete && AdConfig.appOpenAdBackup.isLoadComplete)
        // A sum of 0 means neither open-screen placement holds an ad.
        assertEquals(0, AdConfig.appOpenAd.availableCacheNum + AdConfig.appOpenAdBackup.availableCacheNum)
        val heard = Heard()
        // The callback list is checked right after the call, so with nothing cached showOpenAd
        // reports complete(false) before it returns.
        AdManager.showOpenAd(activity(), "Splash_Open", heard)
        assertEquals(listOf("complete:false"), heard.events)
    }

    @Test
    fun interstitialWithoutFillLetsTheScreenGoOn() {
        val heard = Heard()
        // With no fill the interstitial never shows and completes at once with false, so the
        // screen can go on.
        AdManager.showAd(activity(), "NewsDetails_Back", heard)
        assertEquals(listOf("complete:false"), heard.events)
    }

    @Test
    fun rewardedAdWithoutFillGrantsNothing() {
        val heard = Heard()
        AdManager.showRewardAd(activity(), "Reward", heard)
        assertEquals(listOf("complete:false"), heard.events)
        // No reward was earned, so no end time is stored: not ad-free, the no-ad time counts as
        // over, and the remaining time is 0.
        assertFalse(AdManager.isAdFree())
        assertTrue(AdManager.isNoAdTimeOver())
        assertEquals(0L, AdManager.getNoAdRemainTime())
    }

    @Test
    fun nativeAndBannerSlotsStayEmptyWithoutFill() {
        val container = FrameLayout(activity())
        val heard = Heard()
        // The 0 argument is passed as given. Both loads return null instead of an ad view.
        assertNull(AdManager.loadNative(container, "Foryou_First", com.telrenia.android.localnews.R.layout.layout_ad_native_card, 0, heard))
        assertNull(AdManager.loadBanner(container, "NewsDetails_Recommend", heard))
        assertEquals(0, container.childCount)
        // No callback at all runs, not even complete, and the container stays empty.
        assertTrue(heard.events.isEmpty())
    }

    @Test
    fun adFreeTimeSkipsInterstitialsUntilItEnds() {
        // End time is 60 s ahead. Remaining time is end minus now, so it falls in 1..60 000 ms as
        // long as under a minute passes before the check.
        CacheStore.put(TimeProvider.currentTimeMillis() + 60_000L, "mmkv_key_reward_block_ads_benefit_end_time")
        assertTrue(AdManager.isAdFree())
        assertFalse(AdManager.isNoAdTimeOver())
        assertTrue(AdManager.getNoAdRemainTime() in 1..60_000L)

        val heard = Heard()
        AdManager.showAd(activity(), "Weather_Back", heard)
        assertEquals(listOf("complete:false"), heard.events)
        // The skipped show is reported as Ad_Blocked with the screen's location.
        assertTrue(AnalysisTracker.events().any { it.name == "Ad_Blocked" && it.params["Location"] == "Weather_Back" })

        // An end time 1 ms in the past ends ad-free time at once.
        CacheStore.put(TimeProvider.currentTimeMillis() - 1L, "mmkv_key_reward_block_ads_benefit_end_time")
        assertFalse(AdManager.isAdFree())
    }

    @Test
    fun feedAdRowCollapsesWhenNoAdFills() {
        NewsAdHolder.load()
        shadowOf(Looper.getMainLooper()).idle()
        // The binding is inflated against a FrameLayout parent but not attached to it, so adRoot
        // has layout params to check.
        val holder = InlineAdHolder(ItemAdStyleNormalBinding.inflate(LayoutInflater.from(activity()), FrameLayout(activity()), false))
        holder.loadAd("Foryou_First", false)
        assertNull(holder.adView)
        assertEquals(View.GONE, holder.binding.adRoot.visibility)
        // An empty row is hidden and its height forced to 1 px.
        assertEquals(1, holder.binding.adRoot.layoutParams.height)

        // An ad-free user's row collapses too, and the skipped slot is reported.
        CacheStore.put(TimeProvider.currentTimeMillis() + 60_000L, "mmkv_key_reward_block_ads_benefit_end_time")
        holder.loadAd("Foryou_followup_1", true)
        assertEquals(View.GONE, holder.binding.adRoot.visibility)
        assertTrue(AnalysisTracker.events().any { it.name == "Ad_Blocked" && it.params["Location"] == "Foryou_followup_1" })
        // Writing 0 ends the ad-free time so later tests run with ads on.
        CacheStore.put(0L, "mmkv_key_reward_block_ads_benefit_end_time")
    }

    @Test
    fun feedsGetNativeAdRowsAfterTheFirstItemThenEveryInterval() {
        val items = (1..12).map { NewsModel.HintHeadItem("n$it") }
        // Worked example: after the kept hint row, Foryou_First follows n1. Each further ad comes
        // after five more items, at n6 and n11, and is named from the "Foryou_followup_" prefix
        // plus a count starting at 1.
        val feed = AdManager.insertAds(mutableListOf(NewsModel.HintNoticeItem("hint")), items, 1, "Foryou_First", "Foryou_followup_", interval = 5)
        val names = feed.map { (it as? NewsModel.AdItem)?.positionId ?: (it as? NewsModel.HintHeadItem)?.desc ?: "hint" }
        assertEquals(
            listOf("hint", "n1", "Foryou_First", "n2", "n3", "n4", "n5", "n6", "Foryou_followup_1",
                "n7", "n8", "n9", "n10", "n11", "Foryou_followup_2", "n12"),
            names
        )

        // An ad-free user keeps the first ad row (its slot reports the skip) but gets no later ones.
        CacheStore.put(TimeProvider.currentTimeMillis() + 60_000L, "mmkv_key_reward_block_ads_benefit_end_time")
        // This overload takes a FeedType in place of explicit names; for LOCAL, with no start
        // offset, its only ad row is Local_First.
        val adFree = AdManager.insertAds(ArrayList(), items, 0, FeedType.LOCAL)
        assertEquals(listOf("Local_First"), adFree.filterIsInstance<NewsModel.AdItem>().map { it.positionId })
        CacheStore.put(0L, "mmkv_key_reward_block_ads_benefit_end_time")
    }

    @Test
    fun bannerSlotReportsEachShowThatFindsNoAd() {
        val container = BannerAdContainer(activity(), null)
        var failures = 0
        // The listener runs once per show that ends without a banner, so the counter tracks
        // failures.
        container.setBannerShowListener { failures++ }

        // Before the ad SDK has started, the slot is skipped as "initFailed".
        AdManager.initialized.set(false)
        container.showBanner()
        assertTrue(AnalysisTracker.events().any { it.name == "Sum_Banner_Skip" && it.params["SkipType"] == "initFailed" })
        assertEquals(1, failures)

        // Loading again sets the flag back, as the first test shows, so the next skip reason comes
        // from the network.
        NewsAdHolder.load()
        shadowOf(Looper.getMainLooper()).idle()
        // Offline, it is skipped as "NotNetwork".
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Null capabilities for the active network make the device read as offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        container.showBanner()
        assertTrue(AnalysisTracker.events().any { it.name == "Sum_Banner_Skip" && it.params["SkipType"] == "NotNetwork" })
        assertEquals(2, failures)

        // Online, the show is counted and finds no banner.
        val online = ShadowNetworkCapabilities.newInstance()
        // Capabilities with INTERNET make the device read as online, so the show gets past the
        // skip checks.
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        container.showBanner()
        // An online show is reported as Sum_Banner_Should_Show before the banner lookup fails,
        // raising the count to 3.
        assertTrue(AnalysisTracker.events().any { it.name == "Sum_Banner_Should_Show" && it.params["Location"] == "Banner" })
        assertEquals(3, failures)

        // An ad-free user gets an empty, hidden slot and no failure.
        CacheStore.put(TimeProvider.currentTimeMillis() + 60_000L, "mmkv_key_reward_block_ads_benefit_end_time")
        container.showBanner()
        // While ad-free, the content view is hidden and the failure count stays at 3, so being
        // ad-free is not a failure.
        assertEquals(View.GONE, container.findViewById<View>(com.telrenia.android.localnews.R.id.ad_content).visibility)
        assertEquals(3, failures)
        CacheStore.put(0L, "mmkv_key_reward_block_ads_benefit_end_time")
    }

    @Test
    fun onlyTheRewardCallbackGrantsAdFreeTime() {
        val ad = object : OptAdInfo() {}
        // fillForTest puts this empty OptAdInfo in the reward placement, so showRewardAd finds an
        // ad to show.
        AdConfig.rewardAd.fillForTest(ad)
        try {
            // The ad shows and closes without a reward: nothing is granted.
            val closed = Heard()
            AdManager.showRewardAd(activity(), "Reward", closed)
            // The shown ad's listener is driven by hand in the order show, reward, close.
            AdConfig.rewardAd.shownListener.run {
                onAdShowSuccess(ad)
                onAdReward(ad, 0)
                onAdClose(ad)
            }
            // A reward of 0 still reaches the screen's callback, and closing completes with true,
            // but no ad-free time is stored.
            assertEquals(listOf("show", "reward:0", "complete:true"), closed.events)
            assertFalse(AdManager.isAdFree())

            // The reward callback grants 30 minutes without ads.
            val rewarded = Heard()
            AdManager.showRewardAd(activity(), "Reward", rewarded)
            AdConfig.rewardAd.shownListener.run {
                onAdShowSuccess(ad)
                onAdReward(ad, 1)
                onAdClose(ad)
            }
            assertEquals(listOf("show", "reward:1", "complete:true"), rewarded.events)
            assertTrue(AdManager.isAdFree())
            // A reward of 1 stores an end time 30 minutes ahead. Remaining time must lie between 1
            // 740 000 and 1 800 000 ms, which allows for time passing during the test.
            assertTrue(AdManager.getNoAdRemainTime() in 29 * 60_000L..30 * 60_000L)
        } finally {
            // Runs even when an assertion fails, so later tests see no filled reward ad and no
            // ad-free time.
            AdConfig.rewardAd.fillForTest(null)
            CacheStore.put(0L, "mmkv_key_reward_block_ads_benefit_end_time")
        }
    }
}
