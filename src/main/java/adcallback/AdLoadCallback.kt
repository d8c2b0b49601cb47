package adcallback

import ads.AdCallback
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import feed.holder.BannerAdHolder

/**
 * The detail list's banner row (BannerAdHolder.showAd): a loaded banner tells [showCallBack] true (the row
 * shows, so the last paragraph drops its divider); a banner that ends without showing collapses the row
 * and tells it false.
 */
class AdLoadCallback(private val holder: BannerAdHolder, private val showCallBack: (Any?) -> Unit) : AdCallback {
    override fun onAdLoaded() {
        showCallBack(true)
    }

    override fun onAdComplete(shown: Boolean) {
        if (!shown) {
            holder.collapseAd()
            showCallBack(false)
        }
    }

    override fun onAdShow(info: OptAdInfo) {}

    override fun onAdReward(info: OptAdInfo, amount: Int) {}

    override fun onAdClick(ecpm: Double, platformId: Int) {}
}
