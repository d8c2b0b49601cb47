package adconfig

import android.view.ViewGroup
import com.optimobi.ads.optAdApi.OptAdPlacement
import com.optimobi.ads.optAdApi.listener.OptAdShowListener
import com.optimobi.ads.optAdApi.renderview.IRenderView

/**
 * The app's ad placements: one auto-loading placement of the ad SDK for each kind of ad. The
 * start-up (app.preload.NewsAdHolder) starts them all; screens ask them whether an ad is ready and
 * show it through AdManager.
 */
object AdConfig {
    @JvmField val appOpenAd = OptAdPlacement("AppOpen")
    /** Second open-screen placement, watched with the first on a cold start. */
    @JvmField val appOpenAdBackup = OptAdPlacement("AppOpen_Backup")
    /** Open-screen placement watched with the first when the app comes back from the background. */
    @JvmField val appOpenAdAlt = OptAdPlacement("AppOpen_Hot")
    @JvmField val insertAd = OptAdPlacement("Interstitial")
    @JvmField val rewardAd = OptAdPlacement("Reward")
    @JvmField val nativeAd = OptAdPlacement("Native")
    @JvmField val bannerAd = OptAdPlacement("Banner")
    @JvmField val nativeBannerAd = OptAdPlacement("Native_Banner")

    val placements: List<OptAdPlacement>
        get() = listOf(appOpenAd, appOpenAdBackup, appOpenAdAlt, insertAd, rewardAd, nativeAd, bannerAd, nativeBannerAd)

    /** Whether an ad row should open to its full height before loading: only when an ad is ready for it. */
    @JvmStatic
    fun shouldReserveSpace(): Boolean = nativeAd.isReady() != null || bannerAd.isReady() != null

    /** Whether a shown native ad may give way to a new one: only when the native placement has one ready. */
    @JvmStatic
    fun canReloadAd(): Boolean = nativeAd.isReady() != null

    /**
     * Renders [ad]'s native ad with [layoutId] into [parent] at [positionId]; null when it has
     * none ready. With [withAnalytics] the show opportunity is counted first.
     */
    @JvmStatic
    fun showNative(
        parent: ViewGroup,
        positionId: String,
        layoutId: Int,
        listener: OptAdShowListener?,
        sceneType: Int,
        withAnalytics: Boolean,
        ad: OptAdPlacement,
    ): IRenderView? {
        if (withAnalytics) {
            ad.shouldShow(positionId)
        }
        return ad.showNative(parent, layoutId, positionId, sceneType, listener)
    }
}
