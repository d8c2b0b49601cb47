package ads

import adconfig.AdConfig
import adhandle.OptBannerHandle
import ads.callback.AdShowCallback
import android.app.Activity
import android.text.format.DateUtils
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ads4.NativeAdHandle
import app.dimen.Analytics
import app.dimen.CacheStore
import com.optimobi.ads.admanager.log.AdLog
import com.optimobi.ads.optAdApi.OptAdPlacement
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.optimobi.ads.optAdApi.bean.OptAdSceneType
import com.telrenia.analysis.TimeProvider
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app's ads: whether the user is ad-free, and showing full-screen, rewarded, native and banner
 * ads of AdConfig's placements. A rewarded ad whose reward comes through grants
 * [REWARD_NO_AD_TIME] without ads.
 */
object AdManager {
    /** Set once the ad SDK has started (app.preload.NewsAdHolder.load). */
    @JvmField
    val initialized = AtomicBoolean(false)

    private const val KEY_NO_AD_END_TIME = "mmkv_key_reward_block_ads_benefit_end_time"
    private const val KEY_SHOW_COUNT = "ad_full_screen_show_count"
    private const val KEY_ECPM = "ad_ecpm_total"
    private const val KEY_PAID_ECPM = "ad_paid_ecpm_total"

    /** The ad-free time one rewarded ad grants. */
    private const val REWARD_NO_AD_TIME = 30 * DateUtils.MINUTE_IN_MILLIS

    /** Above 0, the ad code writes its debug lines (see [debugLog]). */
    @JvmField
    var debugLevel = 0

    /** How many ad chances the user passed since the last screen that resets it. */
    @JvmField
    var rollCount = 0

    /** A debug line about the ads' state, in the ad log. */
    @JvmStatic
    fun debugLog(message: String) {
        AdLog.d("ad", message)
    }

    /** No ads are shown while the ad-free time from a rewarded ad runs. */
    @JvmStatic
    fun isAdFree(): Boolean = !isNoAdTimeOver()

    /** True when no ad-free time is left, so the no-ads offer (a rewarded ad) applies. */
    @JvmStatic
    fun isNoAdTimeOver(): Boolean = getNoAdRemainTime() <= 0

    /** The ad-free time left, in ms (0 when none). */
    @JvmStatic
    fun getNoAdRemainTime(): Long =
        (CacheStore.getLong(KEY_NO_AD_END_TIME) - TimeProvider.currentTimeMillis()).coerceAtLeast(0L)

    /** A full-screen ad showed. */
    @JvmStatic
    fun markShown() {
        CacheStore.put(CacheStore.getInt(KEY_SHOW_COUNT) + 1, KEY_SHOW_COUNT)
    }

    /** Adds a shown ad's estimated eCPM to the running total ([pingBack]: as AdMob's paid event reported it). */
    @JvmStatic
    fun recordEcpm(ecpm: Double, pingBack: Boolean) {
        val key = if (pingBack) KEY_PAID_ECPM else KEY_ECPM
        CacheStore.put(CacheStore.getString(key).toDoubleOrNull().let { (it ?: 0.0) + ecpm }.toString(), key)
    }

    /** An ad-free user passed the ad slot at [positionId] without an ad. */
    @JvmStatic
    fun onAdBlocked(positionId: String) {
        Analytics.logEvent("Ad_Blocked", "Location", positionId)
    }

    /** Shows the interstitial ad at [positionId]; [callback] ends with onAdComplete(shown). */
    @JvmStatic
    fun showAd(activity: Activity, positionId: String, callback: AdCallback) {
        if (isAdFree()) {
            onAdBlocked(positionId)
            callback.onAdComplete(false)
            return
        }
        show(AdConfig.insertAd, activity, positionId, callback)
    }

    /**
     * Shows the open-screen ad at [positionId] (the splash's): the ready one of the three
     * open-screen placements that pays most; [callback] ends with onAdComplete(false) when none is
     * ready, so the splash goes on.
     */
    @JvmStatic
    fun showOpenAd(activity: Activity, positionId: String, callback: AdCallback) {
        if (isAdFree()) {
            onAdBlocked(positionId)
            callback.onAdComplete(false)
            return
        }
        val ad = listOf(AdConfig.appOpenAd, AdConfig.appOpenAdBackup, AdConfig.appOpenAdAlt)
            .maxBy { it.isReady()?.ecpm ?: -1.0 }
        show(ad, activity, positionId, callback)
    }

    /**
     * Shows the rewarded ad at [positionId]. Only the ad's reward callback grants the ad-free time;
     * an ad that does not show grants nothing and ends with onAdComplete(false).
     */
    @JvmStatic
    fun showRewardAd(activity: Activity, positionId: String, callback: AdCallback) {
        show(AdConfig.rewardAd, activity, positionId, RewardGrant(callback))
    }

    /** Loads the rewarded placement again after its ad was used. */
    @JvmStatic
    fun preloadAd() {
        AdConfig.rewardAd.startLoad(true, null)
    }

    /**
     * Renders a native ad with [layoutId] into [container] at [positionId]; null when none is
     * ready ([callback] then hears onAdComplete(false)).
     */
    @JvmStatic
    fun loadNative(container: ViewGroup, positionId: String, layoutId: Int, style: Int, callback: AdCallback?): NativeAdHandle? =
        AdConfig.showNative(container, positionId, layoutId, callback?.let { AdShowCallback(it, positionId) }, style, true, AdConfig.nativeAd)
            ?.let { OptBannerHandle(it) }

    /** Whether the native placement has no ad ready yet, so one must be loaded before it can show. */
    @JvmStatic
    fun needsPreload(): Boolean = AdConfig.nativeAd.isReady() == null

    /** Starts loading the native placement, for [positionId]'s page. */
    @JvmStatic
    fun preload(positionId: String) {
        AdConfig.nativeAd.startLoad(true, null)
    }

    /** A detail page's native ad in [container] at [positionId]; null when none is ready. */
    @JvmStatic
    fun showNativeAd(container: ViewGroup, positionId: String, callback: AdCallback): NativeAdHandle? =
        loadNative(container, positionId, R.layout.layout_ad_native_paragraph, 1, callback)

    /** Native ads are skipped while the ad SDK has not started (as banners are, "initFailed"). */
    @JvmStatic
    fun shouldSkipNative(): Boolean = !initialized.get()

    /**
     * A feed row's native ad in [container] at [positionId]; with [refresh] (the row came back on
     * screen) the placement loads its next ad too. Null when none is ready.
     */
    @JvmStatic
    fun loadInline(container: ViewGroup, positionId: String, callback: AdCallback, refresh: Boolean): NativeAdHandle? {
        if (refresh) {
            AdConfig.nativeAd.startLoad(true, null)
        }
        return loadNative(container, positionId, R.layout.layout_ad_native_paragraph, 1, callback)
    }

    /** Shows a banner in [container] at [positionId]; null when none is ready. */
    @JvmStatic
    fun loadBanner(container: ViewGroup, positionId: String, callback: AdCallback): NativeAdHandle? {
        val ad = AdConfig.bannerAd
        ad.shouldShow(positionId)
        val color = ContextCompat.getColor(container.context, R.color.c1)
        return ad.show(container, color, positionId, OptAdSceneType.BANNER, AdShowCallback(callback, positionId))
            ?.let { OptBannerHandle(it) }
    }

    /** How many feed items lie between two native ads after the first one. */
    @JvmStatic
    fun feedInterval(): Int = 5

    /**
     * Puts [items] (each through [mapper]; by default news become CommonNewsItem rows) into [target] at [startSize] with native ad rows
     * between them: "[firstId]" after item [firstAt], then "[followPrefix]N" after every
     * [interval] more items unless the user is ad-free. With an interval of 5: the first ad after
     * item 1, "…followup_1" after item 6, "…followup_2" after item 11.
     */
    @JvmStatic
    @JvmOverloads
    fun insertAds(
        target: MutableList<NewsModel>,
        items: List<*>,
        startSize: Int,
        firstId: String,
        followPrefix: String,
        firstAt: Int = 1,
        interval: Int = feedInterval(),
        mapper: (Any?) -> NewsModel = { it as? NewsModel ?: NewsModel.CommonNewsItem(it as News) },
    ): MutableList<NewsModel> {
        val feed = ArrayList<NewsModel>()
        items.forEachIndexed { index, item ->
            feed.add(mapper(item))
            val count = index + 1
            if (count == firstAt) {
                feed.add(NewsModel.AdItem(firstId))
            } else if (count > firstAt && !isAdFree() && (count - firstAt) % interval == 0) {
                feed.add(NewsModel.AdItem(followPrefix + (count - firstAt) / interval))
            }
        }
        target.addAll(startSize, feed)
        return target
    }

    /** [insertAds] with the ad positions of [feedType]. */
    @JvmStatic
    fun insertAds(target: MutableList<NewsModel>, items: List<*>, startSize: Int, feedType: FeedType): MutableList<NewsModel> =
        insertAds(target, items, startSize, feedType.adId, feedType.followPrefix)

    /**
     * Appends [feeds] to [models] with [feedType]'s later ads only: the caller has put its first
     * ad ([FeedType.adId]) before them.
     */
    @JvmStatic
    fun loadFeed(models: MutableList<NewsModel>, feeds: List<*>, feedType: FeedType) {
        insertAds(models, feeds, models.size, feedType.adId, feedType.followPrefix, firstAt = 0)
    }

    private fun show(ad: OptAdPlacement, activity: Activity, positionId: String, callback: AdCallback) {
        ad.shouldShow(positionId)
        if (ad.isReady() == null) {
            callback.onAdComplete(false)
            return
        }
        // A failed show reaches the callback through AdShowCallback.onAdShowFailed.
        ad.show(activity, positionId, AdShowCallback(callback, positionId))
    }

    /** Grants the ad-free time when the rewarded ad reports its reward, then hands every event on. */
    private class RewardGrant(private val callback: AdCallback) : AdCallback by callback {
        override fun onAdReward(info: OptAdInfo?, amount: Int) {
            if (amount > 0) {
                CacheStore.put(TimeProvider.currentTimeMillis() + REWARD_NO_AD_TIME, KEY_NO_AD_END_TIME)
            }
            callback.onAdReward(info, amount)
        }
    }
}
