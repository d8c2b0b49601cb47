/*
 * Runs one of several unrelated deferred actions, chosen by the integer type given at
 * construction, with target and arg cast to whatever that branch expects. Type 0 reports a
 * TradPlus ad's resolved network. Type 2 records which Facebook and billing libraries are on the
 * classpath. Type 7 starts an AdMob app-open load with optional price values, and the default
 * branch runs a city query on a live CitySearchActivity. The remaining types pass target and arg
 * on to library calls. The fields are read-only, so an instance can be posted to a handler or
 * executor and run later; a type paired with the wrong target or arg fails with ClassCastException
 * inside run.
 */
package app.ads.tradplus

import android.app.job.JobParameters
import android.content.Context
import android.media.AudioTrack
import android.os.Bundle
import android.text.TextUtils
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.maticoo.sdk.om.OmFriendlyViewBean
import com.maticoo.sdk.om.OmSession
import com.maticoo.sdk.video.exo.audio.V
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.optimobi.ads.admanager.log.AdLog
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.tradplus.ads.base.bean.TPAdInfo
import ads.waterfall.OptAdHolder
import admob.AdmobOpenAdLoader
import admob.AdmobOpenAdCallback
import admob.AdmobRequestBuilder
import appcontext.AppContextHolder

/**
 * type selects the branch in run; target and arg are untyped and must match that branch's casts,
 * for example type 0 needs a TradplusLoaderHolder target and a non-null TPAdInfo arg.
 */
class AdEventRunnable(
    val type: Int,
    val target: Any?,
    val arg: Any?
) : Runnable {
    override fun run() {
        when (type) {
            // The TPAdInfo network id is mapped through AdNetworkMapper and handed to the holder's
            // listener; a null arg throws because the cast is to a non-null type.
            0 -> (target as TradplusLoaderHolder).listener.onPlatformResolved(
                AdNetworkMapper.toPlatformId((arg as TPAdInfo).adNetworkId)
            )

            // Passes false as the reschedule flag, so the job is reported finished and not
            // retried.
            1 -> (target as JobInfoSchedulerService).jobFinished(arg as JobParameters?, false)
            2 -> {
                val context = target as Context
                val logger = arg as com.facebook.appevents.n_2
                val bundle = Bundle()
                // classNames and keys are parallel arrays: entry i of one pairs with entry i of
                // the other, so both must keep the same length and order.
                val classNames = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val keys = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )
                // One bit per library that is present on the classpath
                var kitsBitmask = 0
                for (i in classNames.indices) {
                    try {
                        // A missing class throws ClassNotFoundException, which is swallowed, so
                        // that library's bit stays 0 and its key is left out of the bundle.
                        Class.forName(classNames[i])
                        bundle.putInt(keys[i], 1)
                        // Example: if only the core and login classes load, bits 0 and 1 are set
                        // and kitsBitmask ends as 3.
                        kitsBitmask = kitsBitmask or (1 shl i)
                    } catch (e: ClassNotFoundException) {
                    }
                }
                val sharedPreferences =
                    context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The event is logged only when the mask differs from the stored one, so repeated
                // runs with the same libraries log nothing, and a first run that finds no library
                // matches the default 0 and logs nothing either.
                if (sharedPreferences.getInt("kitsBitmask", 0) != kitsBitmask) {
                    sharedPreferences.edit().putInt("kitsBitmask", kitsBitmask).apply()
                    logger.e("fb_sdk_initialize", bundle)
                }
            }

            3 -> CrashlyticsCore.c(target as CrashlyticsCore?, arg as Throwable?)
            4 -> OmSession.c(target as OmSession?, arg as OmFriendlyViewBean?)
            5 -> V.a(target as AudioTrack?, arg as com.maticoo.sdk.video.exo.util.i_2?)
            6 -> (target as OptAdHolder).loadListener?.onAdLoadFirst(arg as OptAdInfo?)
            7 -> {
                val admobOpenAdLoader = target as AdmobOpenAdLoader
                AdLog.d("third", "[Admob] [开屏] 开始加载，adId：${admobOpenAdLoader.adId}")
                val context: Context = AppContextHolder.getInstance().context
                val map = arg as HashMap<*, *>?
                var cpmForFloor = -1.0
                var cpmForFloorStr: String? = ""
                var cpmForServer = -1.0
                if (map != null) {
                    try {
                        cpmForFloorStr = map["arg_cpm_for_floor"] as String?
                        if (!TextUtils.isEmpty(cpmForFloorStr)) {
                            // The floor string is divided by 100, so "250" gives cpmForFloor 2.5;
                            // an unparsable string throws NumberFormatException, caught below,
                            // leaving cpmForFloor at -1.0 while cpmForFloorStr keeps the raw text.
                            cpmForFloor = cpmForFloorStr!!.toDouble() / 100.toDouble()
                        }
                        try {
                            // The inner try lets a missing or non-Double server value leave
                            // cpmForServer at -1.0 without undoing the floor already parsed.
                            cpmForServer = map["arg_cpm_for_server"] as Double
                            map["arg_transparent_for_admob"] as Boolean
                        } catch (unused: java.lang.Exception) {
                        }
                    } catch (unused2: java.lang.Exception) {
                    }
                }
                // The raw floor string, not the divided number, goes to the request builder, while
                // the callback receives both parsed numbers, -1.0 where unset.
                AppOpenAd.load(
                    context,
                    admobOpenAdLoader.adId,
                    AdmobRequestBuilder.create(cpmForFloorStr).build(),
                    AdmobOpenAdCallback(admobOpenAdLoader, cpmForFloor, cpmForServer)
                )
            }

            else -> {
                val activity = target as CitySearchActivity
                // The query is skipped once the activity is finishing or destroyed, since the
                // runnable may run after the screen has gone.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.queryCities(arg as String?)
                }
            }
        }
    }
}
