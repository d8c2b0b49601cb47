package app.ads6

import ads.AdCallback
import c5.LogUtils
import com.amazon.device.ads.ThreeArgDispatchRunnable
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import jn.ThreadHelper

/**
 * The mediation's AdMob rewarded-ad adapter, beside the interstitial, banner and open-screen ones
 * here: [loadAd] posts com.amazon.device.ads.ThreeArgDispatchRunnable's load case, which asks
 * AdMob for [adId]'s rewarded ad with a [LoadCallback]; the reward that AdMob reports
 * (app.cardnews.CallbackDispatcher.onUserEarnedReward) goes to [callback] through [onRewardEarned].
 */
class RewardedAdLoader(private val callback: AdCallback?) {
    @JvmField
    var adId = ""

    @JvmField
    var rewardedAd: RewardedAd? = null

    fun loadAd(adId: String) {
        this.adId = adId
        ThreadHelper.getInstance().post(ThreeArgDispatchRunnable(8, this, adId))
    }

    fun onRewardEarned(amount: Int) {
        callback?.onAdReward(null, amount)
    }

    /** AdMob's answer to one load: a loaded ad is kept, a failed one ends the ad unshown. */
    class LoadCallback(private val loader: RewardedAdLoader, private val adId: String) : RewardedAdLoadCallback() {
        override fun onAdLoaded(ad: RewardedAd) {
            loader.rewardedAd = ad
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            LogUtils.appendAndLog(StringBuilder("[A4G] rewarded ad failed to load, adId: "), adId, "third")
            loader.callback?.onAdComplete(false)
        }
    }
}
