package app.feed

import ads.AdCallback
import com.optimobi.ads.optAdApi.bean.OptAdInfo

/** The video pager's native ad rows (VideoPagerAdapter): the row keeps its ad whatever the ad reports. */
class VideoAdListener : AdCallback {
    override fun onAdComplete(shown: Boolean) {}

    override fun onAdShow(info: OptAdInfo) {}

    override fun onAdReward(info: OptAdInfo, amount: Int) {}

    override fun onAdLoaded() {}

    override fun onAdClick(ecpm: Double, platformId: Int) {}
}
