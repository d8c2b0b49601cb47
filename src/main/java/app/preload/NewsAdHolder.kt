package app.preload

import adconfig.AdConfig
import ads.AdManager
import app.adtrack.AdCache
import com.optimobi.ads.admanager.log.AdLog
import com.optimobi.ads.optAdApi.bean.OptAdError
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.optimobi.ads.optAdApi.bean.OptStatus
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener

/**
 * The ad SDK start-up that the splash runs: every placement of AdConfig starts loading, once per
 * process. A loaded ad goes into AdCache; a failed load (no fill) is only logged.
 */
object NewsAdHolder : OptAdLoadListener {
    @JvmStatic
    fun load() {
        if (!AdManager.initialized.compareAndSet(false, true)) return
        AdConfig.placements.forEach { it.startLoad(true, this) }
    }

    override fun onAdLoadFirst(info: OptAdInfo?) {
        info?.let { AdCache.put(it) }
    }

    override fun onAdLoadEnd(status: OptStatus?, info: OptAdInfo?, error: OptAdError?) {
        if (status == OptStatus.STATUS_SUCCESS && info != null) {
            AdCache.put(info)
        } else {
            AdLog.d("framework", "ad load ended without an ad: $error")
        }
    }
}
