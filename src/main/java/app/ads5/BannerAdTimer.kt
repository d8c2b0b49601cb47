/*
 * Runs a ten-second countdown that checks once a second whether the banner ad, or else the native
 * ad, is ready. When either is ready, it shows the banner with the delayed placement and cancels
 * the container's long cooldown timer.
 */
package app.ads5

import android.os.CountDownTimer
import adconfig.AdConfig
import com.telrenia.android.localnews.ui.ad.BannerAdContainer
import com.telrenia.android.localnews.ui.ad.BannerAdContainer.Companion.showBanner

class BannerAdTimer(private val bannerContainer: BannerAdContainer) : CountDownTimer(10_000, 1000) {
    override fun onFinish() = Unit

    override fun onTick(millisUntilFinished: Long) {
        val bannerAd = AdConfig.bannerAd
        bannerAd.placementId
        // A null from isReady() counts as not ready, and any non-null value lets the banner show.
        if (bannerAd.isReady() == null) {
            val nativeAd = AdConfig.nativeAd
            nativeAd.placementId
            // Neither the banner nor the native ad is ready yet.
            if (nativeAd.isReady() == null) {
                return
            }
        }
        bannerContainer.showBanner(showFrom = AdPlacement.BANNER_DELAY)
        bannerContainer.longCooldownTimer?.cancel()
    }
}
