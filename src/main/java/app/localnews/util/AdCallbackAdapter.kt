/*
 * Wraps one target object and serves several callback interfaces for it; each override that casts
 * treats target as the type its interface needs, so an instance only works for the callbacks that
 * match what it wraps. Interstitial events update AdCache, MMKV, AdManager and AdInfoReport around
 * calls to the InterstitialCallback. A granted location permission refreshes CityLocator and
 * requests a location through the wrapped fragment.
 */
package app.localnews.util

import android.content.Context
import ads.AdManager
import app.ad.DestroyableAd
import app.adtrack.AdCache
import app.adtrack.AdInfoReport
import app.adtrack.InterstitialCallback
import app.location.CityLocator
import app.permission.PermissionCallback
import app.settings.LocationChooseCallback
import app.task.AnalyticsEvent
import app.task.updateTaskItem
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.optimobi.ads.optAdApi.bean.OptAdError
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.optimobi.ads.optAdApi.listener.OptAdShowListener
import com.optimobi.ads.optAdApi.renderview.IRenderView
import com.tencent.mmkv.MMKV
import java.util.ArrayList
import java.util.HashMap

class AdCallbackAdapter(private val target: Any) : DestroyableAd, OptAdShowListener, PermissionCallback, zc.c_2 {

    /**
     * Kind 4 wraps a new w5.f_2 instance; every other kind wraps an empty HashMap.
     */
    constructor(kind: Int) : this(
        when (kind) {
            4 -> w5.f_2<Any>()
            else -> HashMap<Any, Any>()
        }
    ) {
        if (kind != 4) {
            HashMap<Any, Any>()
        }
    }

    // Completes the wrapped task with an error; a task can be completed only once.
    fun setError(error: Exception?) {
        val task = target as w5.f_2<*>
        // Holding the monitor of task.a makes the test of b and the writes to b and d a single
        // step, and notifyAll must run inside this block because calling it without owning the
        // monitor throws IllegalMonitorStateException.
        synchronized(task.a) {
            if (!task.b) {
                task.b = true
                task.d = error
                (task.a as java.lang.Object).notifyAll()
                task.e()
                return
            }
        }
        throw IllegalStateException("Cannot set the error on a completed task.")
    }

    override fun zza(): Any {
        val context = ((target as d7.e_2).n as com.facebook.internal.y_2).n as Context
        return ub.n_2(context)
    }

    override fun destroy() {
        (target as IRenderView).destroy()
    }

    override fun onAdClicked(optAdInfo: OptAdInfo?) {
        // The ad leaves AdCache before the null check, and a null info stops here without
        // notifying the callback or sending a click report.
        if (null != optAdInfo) {
            AdCache.remove(optAdInfo)
        }
        if (null == optAdInfo) {
            return
        }
        (target as InterstitialCallback).onClicked()
        AdInfoReport.reportClick(optAdInfo.platformId, optAdInfo.positionId, "Interstitial", false)
    }

    /**
     * Unlike onAdClicked, onClose reaches the callback even when the info is null.
     */
    override fun onAdClose(optAdInfo: OptAdInfo?) {
        if (null != optAdInfo) {
            AdCache.remove(optAdInfo)
        }
        (target as InterstitialCallback).onClose()
    }

    override fun onAdReward(optAdInfo: OptAdInfo?, amount: Int) {
    }

    override fun onAdShowFailed(optAdInfo: OptAdInfo?, optAdError: OptAdError?) {
        (target as InterstitialCallback).onShowFailed()
    }

    override fun onAdShowSuccess(optAdInfo: OptAdInfo?) {
        val currentTimeMillis = System.currentTimeMillis()
        // The show time in epoch milliseconds is stored under "insert_last_show_time", and a
        // storage failure is swallowed so the rest of the show handling still runs.
        try {
            MMKV.defaultMMKV().encode("insert_last_show_time", currentTimeMillis)
        } catch (e: Exception) {
            e.toString()
        }
        AdManager.markShown()
        AdManager.markShown()
        val callback = target as InterstitialCallback
        // A null info gives the callback -1 as the platform id and skips eCPM recording and both
        // reports.
        if (null == optAdInfo) {
            callback.onShown(-1)
        } else {
            AdManager.recordEcpm(optAdInfo.ecpm, false)
            if (11 == optAdInfo.platformId) {
                try {
                    MMKV.defaultMMKV().encode("key_ad_mate_cache", 0)
                } catch (e: Exception) {
                    e.toString()
                }
            }
            callback.onShown(optAdInfo.platformId)
            AdInfoReport.reportAdValue(optAdInfo, false)
            AdInfoReport.reportShow(optAdInfo.platformId, optAdInfo.positionId, "Interstitial", false)
        }
    }

    override fun onAdmobPingBack(optAdInfo: OptAdInfo?) {
        // The value report is sent even for a null info, but the eCPM is recorded only when the
        // info is present, with true as the flag where onAdShowSuccess passes false.
        AdInfoReport.reportAdValue(optAdInfo, true)
        optAdInfo?.let {
            AdManager.recordEcpm(it.ecpm, true)
        }
    }

    override fun onGranted(permissions: ArrayList<String>, allGranted: Boolean) {
        // Any failure, such as a ClassCastException or requireActivity throwing
        // IllegalStateException for a detached fragment, is printed and swallowed.
        runCatching {
            if (allGranted) {
                CityLocator.refresh()
                updateTaskItem(AnalyticsEvent.LOCATION_PERMISSION, 0)
            }
            // The location request runs whether or not every permission was granted; only the city
            // refresh and the task update depend on allGranted.
            val fragment = target as LocationSettingFragment
            val activity = fragment.requireActivity()
            CityLocator().requestLocation(activity, true, LocationChooseCallback(fragment))
        }.onFailure { it.printStackTrace() }
    }

    override fun onDenied(list: ArrayList<String>, doNotAskAgain: Boolean) {
    }
}
