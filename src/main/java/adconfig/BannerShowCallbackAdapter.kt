/*
 * Relays each show event the ad SDK raises for the banner placement to a BannerAdShowCallback, one
 * method each, with the same info, error and reward arguments.
 */
package adconfig

import ads.BannerAdShowCallback
import android.view.ViewGroup
import com.optimobi.ads.optAdApi.OptAdPlacement
import com.optimobi.ads.optAdApi.bean.OptAdError
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.optimobi.ads.optAdApi.listener.OptAdShowListener

/**
 * The show listener handed to the banner placement: passes its events to [callback].
 */
class BannerShowCallbackAdapter(
    private val callback: BannerAdShowCallback,
    positionId: String,
    ad: OptAdPlacement,
    parent: ViewGroup,
) : OptAdShowListener {
    /**
     * The callback makes the parent visible, counts the show and tells its listener true.
     */
    override fun onAdShowSuccess(info: OptAdInfo?) = callback.onAdShowSuccess(info)

    /**
     * A failed show reaches the listener as a false result.
     */
    override fun onAdShowFailed(info: OptAdInfo?, error: OptAdError?) = callback.onAdShowFailed(info, error)

    override fun onAdClicked(info: OptAdInfo?) = callback.onAdClicked(info)

    override fun onAdClose(info: OptAdInfo?) = callback.onAdClose(info)

    override fun onAdReward(info: OptAdInfo?, reward: Int) = callback.onAdReward(info, reward)

    override fun onAdmobPingBack(info: OptAdInfo?) = callback.onAdmobPingBack(info)
}
