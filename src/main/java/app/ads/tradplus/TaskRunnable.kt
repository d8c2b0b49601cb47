/*
 * Runs one deferred action chosen by type, casting target and arg per branch. Type 4 converts an
 * ad's paid value, adds it to a stored running revenue total and raises a stored level when the
 * total passes configured floors. Type 5 posts a Facebook install event and records the first
 * successful ping per application id. The default branch adds a Bigo banner view to a container at
 * a height picked from the ad size, and the remaining types pass target and arg to library calls.
 * In types 4 and 5, errors after the initial casts are caught inside run.
 */
package app.ads.tradplus

import android.content.Context
import android.hardware.SensorEvent
import android.view.ViewGroup
import com.appsflyer.internal.AFi1gSDK
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.tradplus.ads.base.bean.TPAdInfo
import common.AdsUtils
import app.ads.params.AdPaidInfo
import app.ads.params.AdHeadParam
import app.ads4.NativeAdHandle
import app.progress.AppContextProvider
import app.ads7.BigoBannerAd
import app.belvera.IgnoredCrashes
import appevents.AppEventsJsonUtil
import sg.bigo.ads.api.AdSize
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal
import manager.ConfigManager
import config.AdConfig
import storage.RevenueStorage
import revenue.RevenueInitializer
import c5.LogUtils as AdLogHelper

class TaskRunnable(val type: Int, val target: Any?, val arg: Any?) :
    Runnable {
    override fun run() {
        when (type) {
            0 -> (target as TradplusAdHolder).listener.onPlatformResolved(
                AdNetworkMapper.toPlatformId((arg as TPAdInfo).adNetworkId)
            )

            1 -> AFi1gSDK.a(target as AFi1gSDK?, arg as SensorEvent?)
            2 -> VideoRendererEventListener.EventDispatcher.c(
                target as VideoRendererEventListener.EventDispatcher?,
                arg as DecoderCounters?
            )

            3 -> CrashlyticsCore.i(target as CrashlyticsCore?, arg as Map<*, *>?)
            4 -> {
                var valueOf: String? = null
                val context = target as Context
                val adPaidInfo = arg as AdPaidInfo
                try {
                    RevenueInitializer.init(context)
                    // paidValue is divided by 1000 at scale 9 with rounding mode 4, BigDecimal's
                    // ROUND_HALF_UP; for example 1.5 becomes "0.001500000".
                    valueOf = BigDecimal(adPaidInfo.paidValue).divide(
                        BigDecimal(1000.toLong()),
                        9, 4
                    ).toString()
                    try {
                        // The stored total is read, increased by the new value and saved back as a
                        // string; a failure here is swallowed and the floor check below still
                        // runs.
                        val bigDecimal: BigDecimal = AdsUtils.loadRevenue(context)
                        RevenueStorage.save(
                            context, AdsUtils.revenueKey(),
                            bigDecimal.add(BigDecimal(valueOf)).toString()
                        )
                    } catch (e1: Exception) {
                    }
                    val adConfig: AdConfig? = ConfigManager.getInstance().config
                    if (adConfig != null) {
                        val floorList: List<Double>? = adConfig.floorList
                        if (floorList != null && !floorList.isEmpty()) {
                            val loadRevenue = AdsUtils.loadRevenue(context).toDouble()
                            val size = floorList.size
                            // The first floor reached sets the level, counted from the end of the list
                            var level = -1
                            for (i in 0 until size) {
                                if (loadRevenue >= floorList[i]) {
                                    // Example: floors [10.0, 5.0, 1.0] with a total of 6.0 first
                                    // match at i = 1, giving level 2; a total below every floor
                                    // leaves level at -1, and the branch returns.
                                    level = size - i
                                    break
                                }
                            }
                            if (level < 0) {
                                return
                            }
                            val headParam = NativeAdHandle.getInstance().param as AdHeadParam?
                            var storedLevel: Int =
                                RevenueStorage.getInt(context, "${headParam?.adAppId}_topx_level")
                            // The level only rises: when the stored level is already at or above
                            // the new one, nothing is written. Without an AdHeadParam the key
                            // becomes "null_topx_level".
                            if (storedLevel >= level) {
                                return
                            }
                            while (++storedLevel <= level) {
                            }
                            val headParam2 = NativeAdHandle.getInstance().param as AdHeadParam?
                            RevenueStorage.putInt(context, level, "${headParam2?.adAppId}_topx_level")
                            return
                        }
                    }
                } catch (e2: Throwable) {
                }
            }

            5 -> {
                val appContextProvider = AppContextProvider
                val applicationId = arg as String
                val context2 = target as Context
                // Skipped when IgnoredCrashes already reports AppContextProvider as ignored; any
                // Throwable escaping the inner block is recorded against it.
                if (!IgnoredCrashes.isIgnored(appContextProvider)) {
                    try {
                        try {
                            val attributionIdentifiers = com.facebook.internal.b_2.a_2.a(context2)
                            val sharedPreferences =
                                context2.getSharedPreferences(
                                    "com.facebook.sdk.attributionTracking", 0
                                )
                            // The key is "ping" followed by the application id and holds the time
                            // stored for the first successful ping; 0 means none has been stored.
                            val str = "ping$applicationId"
                            val j = sharedPreferences.getLong(str, 0L)
                            val installEvent: JSONObject
                            try {
                                installEvent = AppEventsJsonUtil.build(
                                    AppEventsJsonUtil.EventType.MOBILE_INSTALL_EVENT, attributionIdentifiers,
                                    com.facebook.appevents.l_2.a(context2),
                                    AppContextProvider.getAnonymousId(context2), context2
                                )
                            } catch (e: JSONException) {
                                // The JSON failure is rethrown as FacebookException, an Exception,
                                // so the catch below swallows it.
                                throw FacebookException("An error occurred while publishing install.", e)
                            }
                            val format = String.format("%s/activities", applicationId)
                            // Posts the install event to the "<applicationId>/activities" Graph
                            // path with no access token and no callback.
                            val request = GraphRequest.newPostRequest(
                                null, format, installEvent, null
                            )
                            // The timestamp is saved only when none was stored and the c field of
                            // c()'s result is null, so it is set at most once per application id.
                            if (j == 0L && request.c().c == null) {
                                val edit = sharedPreferences.edit()
                                edit.putLong(str, System.currentTimeMillis())
                                edit.apply()
                            }
                        } catch (e3: Exception) {
                        }
                    } catch (th: Throwable) {
                        IgnoredCrashes.ignore(appContextProvider, th)
                    }
                }
            }

            else -> {
                val bigoBannerAd = target as BigoBannerAd
                // Nothing is shown when there is no banner ad or it has no view.
                if (bigoBannerAd.bannerAd == null || bigoBannerAd.bannerAd.adView() == null) return
                AdLogHelper.appendAndLog(
                    StringBuilder("[Bigo] [Banner] 开始show，adId："), bigoBannerAd.adId, "third"
                )
                // The identity check against MEDIUM_RECTANGLE picks a 250 dp height; any other
                // size gets 50 dp, both at full width since -1 is MATCH_PARENT.
                if (bigoBannerAd.adSize === AdSize.MEDIUM_RECTANGLE) {
                    (arg as ViewGroup).addView(
                        bigoBannerAd.bannerAd.adView(),
                        ViewGroup.LayoutParams(-1, AdsUtils.dpToPx(250.0f))
                    )
                    return
                }
                (arg as ViewGroup).addView(
                    bigoBannerAd.bannerAd.adView(),
                    ViewGroup.LayoutParams(-1, AdsUtils.dpToPx(50.0f))
                )
            }
        }
    }
}
