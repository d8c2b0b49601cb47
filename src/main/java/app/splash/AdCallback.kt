/*
 * Receives ad lifecycle and bid-result callbacks for one target, whose expected type depends on
 * the callback. Show and completion events expect a NewGuideLocationActivity, while bid results
 * expect the ad object that kind selects. Show and completion both store the current time in epoch
 * seconds in the default MMKV under the open-ad last-show key and set the activity's
 * pendingMainNavigation flag. Bid wins and losses go to the Bigo or Pangle bidding API with the
 * best competing eCPM and network name, or 0.0 and an empty name when there is no best result.
 */
package app.splash

import android.text.format.DateFormat
import ads.AdManager
import bigoutil.BigoNetworkNames
import bid.BidListener
import bid.BidLossInfo
import pangleutil.PangleNetworkNames
import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.optimobi.ads.ad.data.OptAdInfoInner
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Job
import `is`.c2_2
import kotlinx.coroutines.CoroutineScope
import qs.b_2
import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.InterstitialAd

class AdCallback(private val target: Any?, private val kind: Int) : ads.AdCallback, b_2, BidListener {

    override fun onAdComplete(isShow: Boolean) {
        // Kept in whole seconds; the format call below multiplies by 1000 to get back to
        // milliseconds.
        val curSec = System.currentTimeMillis() / 1000
        // A storage failure is caught, so the navigation flag below is still set.
        try {
            MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", curSec)
        } catch (e: Exception) {
            e.toString()
        }
        (DateFormat.format("hh:mm:ss", curSec * 1000)).toString()
        (target as NewGuideLocationActivity).pendingMainNavigation = true
    }

    // kind 2 targets a Bigo interstitial ad; any other kind a Pangle native ad.
    override fun reportWin(current: OptAdInfoInner?, best: OptAdInfoInner?) {
        when (kind) {
            2 -> {
                val unit: Ad = target as InterstitialAd
                if (best != null) unit.getBid().notifyWin(best.getRealEcpm(), BigoNetworkNames.of(best.getPlatformId()))
                else unit.getBid().notifyWin(0.0, "")
            }
            else -> {
                val unit: PAGClientBidding = target as PAGNativeAd
                if (best != null) unit.win(best.getRealEcpm())
                else unit.win(0.0)
            }
        }
    }

    override fun reportLoss(current: OptAdInfoInner?, best: OptAdInfoInner?, reason: BidLossInfo?) {
        when (kind) {
            2 -> {
                // Loss reasons map to numeric codes: won but not shown gives 2, load failure or
                // timeout gives 1, and anything else, null included, gives 102.
                val code = when (reason) {
                    BidLossInfo.BID_WIN_NOT_SHOW -> 2
                    BidLossInfo.AD_LOAD_FAIL, BidLossInfo.TIMEOUT -> 1
                    else -> 102
                }
                val unit: Ad = target as InterstitialAd
                if (best != null) unit.getBid().notifyLoss(best.getRealEcpm(), BigoNetworkNames.of(best.getPlatformId()), code)
                else unit.getBid().notifyLoss(0.0, "", code)
            }
            else -> {
                // The Pangle path uses the same codes as the Bigo branch, passed as strings.
                val code = when (reason) {
                    BidLossInfo.BID_WIN_NOT_SHOW -> "2"
                    BidLossInfo.AD_LOAD_FAIL, BidLossInfo.TIMEOUT -> "1"
                    else -> "102"
                }
                val unit: PAGClientBidding = target as PAGNativeAd
                if (best != null) unit.loss(best.getRealEcpm(), code, PangleNetworkNames.of(best.getPlatformId()))
                else unit.loss(0.0, code, "")
            }
        }
    }

    /**
     * Unlike onAdComplete, this sets the flag before storing the time, and it also calls
     * AdManager.markShown.
     */
    override fun onAdShow(adInfo: OptAdInfo?) {
        (target as NewGuideLocationActivity).pendingMainNavigation = true
        val curSec = System.currentTimeMillis() / 1000
        try {
            MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", curSec)
        } catch (e: Exception) {
            e.toString()
        }
        val adPlatform = adInfo?.getPlatformId() ?: 0
        AdManager.markShown()
        (DateFormat.format("hh:mm:ss", curSec * 1000)).toString()
    }

    /**
     * Reward, load and click callbacks do nothing.
     */
    override fun onAdReward(adInfo: OptAdInfo?, reward: Int) {}

    override fun onAdLoaded() {}

    override fun onAdClick(value: Double, code: Int) {}

    // Variant without a target; its arguments are not kept.
    constructor(scope: CoroutineScope, job: Job, node: c2_2) : this(null, 1)
}
