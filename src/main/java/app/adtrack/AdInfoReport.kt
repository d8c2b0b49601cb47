package app.adtrack

import app.dimen.Analytics
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.optimobi.ads.optAdApi.bean.OptAdPlatform

/** Reports what the user's ads did: their value, shows and clicks, by network, position and kind. */
object AdInfoReport {
    /** An ad's value: as the SDK estimated it on show, or as AdMob paid it ([pingBack]). */
    @JvmStatic
    fun reportAdValue(info: OptAdInfo?, pingBack: Boolean) {
        info ?: return
        Analytics.logEvent(
            if (pingBack) "Ad_Paid" else "Ad_Value",
            "Platform", OptAdPlatform.getPlatFormName(info.platformId),
            "Placement", info.placementId,
            "Ecpm", info.ecpm.toString(),
        )
    }

    /** An ad of [adType] ("Interstitial", "Reward", "OpenScreen", …) showed at [positionId]. */
    @JvmStatic
    fun reportShow(platformId: Int, positionId: String?, adType: String, cached: Boolean) {
        Analytics.logEvent("Ad_Show", "Platform", OptAdPlatform.getPlatFormName(platformId), "Location", positionId, "Type", adType, "Cached", cached.toString())
    }

    /** The user tapped an ad of [adType] at [positionId]. */
    @JvmStatic
    fun reportClick(platformId: Int, positionId: String?, adType: String, cached: Boolean) {
        Analytics.logEvent("Ad_Click", "Platform", OptAdPlatform.getPlatFormName(platformId), "Location", positionId, "Type", adType, "Cached", cached.toString())
    }
}
