package ads

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.dimen.Analytics
import com.optimobi.ads.optAdApi.bean.OptAdError
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.optimobi.ads.optAdApi.listener.OptAdShowListener

/**
 * Hears a banner (or native banner) shown at [positionId] in [parent]: tells [listener] whether it
 * showed and counts the fill and the show ([type]: "Manual" or "usually").
 */
class BannerAdShowCallback(
    private val listener: PlacementShowListener,
    private val positionId: String,
    private val type: String,
    private val parent: ViewGroup,
) : OptAdShowListener {

    /** A banner was ready for the slot. */
    fun onAdFilled() {
        Analytics.logEvent("Sum_Banner_Fill", "Location", positionId, "type", type)
    }

    override fun onAdShowSuccess(info: OptAdInfo?) {
        parent.isVisible = true
        Analytics.logEvent("Sum_Banner_Show", "Location", positionId, "type", type)
        listener.onResult(true)
    }

    override fun onAdShowFailed(info: OptAdInfo?, error: OptAdError?) {
        listener.onResult(false)
    }

    override fun onAdClicked(info: OptAdInfo?) {
        Analytics.logEvent("Sum_Banner_Click", "Location", positionId)
    }

    override fun onAdClose(info: OptAdInfo?) {}

    override fun onAdReward(info: OptAdInfo?, reward: Int) {}

    override fun onAdmobPingBack(info: OptAdInfo?) {}
}
