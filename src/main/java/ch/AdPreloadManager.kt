package ch

import adconfig.AdConfig
import com.optimobi.ads.optAdApi.OptAdPlacement

/**
 * The ad pools of another version of the detail page, each an auto-loading placement of the ad SDK.
 * The interstitial, native and open-screen pools are the app's placements (adconfig.AdConfig); the
 * others are placements of their own.
 */
object AdPreloadManager {
    @JvmField val interstitialAd: OptAdPlacement = AdConfig.insertAd
    @JvmField val nativeAd: OptAdPlacement = AdConfig.nativeAd
    @JvmField val splashAd: OptAdPlacement = AdConfig.appOpenAd
    @JvmField val nativeDislikeAd = OptAdPlacement("Native_Dislike")
    @JvmField val entranceNativeAd = OptAdPlacement("Native_Entrance")
    @JvmField val detailInterstitialAd = OptAdPlacement("Interstitial_Detail")
    @JvmField val smallNativeAd = OptAdPlacement("Native_Small")
    @JvmField val customAd = OptAdPlacement("Custom")
    @JvmField val bigTempNativeAd = OptAdPlacement("Native_Big_Temp")

    /** Starts loading the home feed's native ad, loading again after each show. */
    @JvmStatic
    fun preLoadNativeHome() = nativeAd.startLoad(true, null)

    /** Starts loading the interstitial ad, loading again after each show. */
    @JvmStatic
    fun preLoadInterstitialAd() = interstitialAd.startLoad(true, null)
}
