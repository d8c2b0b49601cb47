package citysearch

import ads.AdCallback
import android.app.Activity
import com.optimobi.ads.optAdApi.bean.OptAdInfo

/**
 * The callback of the city search screen's ad (kind 1): the screen's list stays as it is whatever
 * the ad does, so no event needs an answer.
 */
class CityAdCallback(activity: Activity, kind: Int) : AdCallback {
    override fun onAdComplete(shown: Boolean) {}

    override fun onAdShow(info: OptAdInfo?) {}

    override fun onAdReward(info: OptAdInfo?, amount: Int) {}

    override fun onAdLoaded() {}

    override fun onAdClick(ecpm: Double, platformId: Int) {}
}
