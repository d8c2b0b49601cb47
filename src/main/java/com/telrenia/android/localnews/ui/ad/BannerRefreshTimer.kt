package com.telrenia.android.localnews.ui.ad

import android.os.CountDownTimer
import app.ads5.AdPlacement
import com.telrenia.android.localnews.ui.ad.BannerAdContainer.Companion.showBanner

/** Refreshes [container]'s banner once [duration] has passed, then starts the next round. */
class BannerRefreshTimer(private val container: BannerAdContainer, duration: Long) : CountDownTimer(duration, duration) {
    override fun onTick(millisUntilFinished: Long) = Unit

    override fun onFinish() {
        container.showBanner(showFrom = AdPlacement.BANNER_REFRESH)
        container.startBannerTimer()
    }
}
