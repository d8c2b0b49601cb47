/*
 * Defers one of nine two-value callbacks. run() casts target and argument for the branch that the
 * index selects, so a mismatched pair throws only when run() executes. Some branches hand the
 * argument on unchanged, some cast it only to check its type, and the last branch turns it into
 * the ad id for a rewarded-ad load.
 */
package com.amazon.device.ads

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.messaging.FirebaseMessaging
import com.maticoo.sdk.utils.ThreadSwitcher
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.optimobi.ads.admanager.log.AdLog
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.optimobi.ads.optAdApi.bean.OptStatus
import com.optimobi.ads.optAdApi.listener.OptAdLoadExListener
import appcontext.AppContextHolder
import coroutines.CoroutineLauncher
import ads.waterfall.OptAdHolder
import app.binding.RateDialogBinding
import app.binding.CommentActivityBinding
import rate.RateDialogJob
import app.ads6.RewardedAdLoader as RewardAdLoader
import app.progress.RequestBatch
import app.progress.ProgressOutputStream
import androidx.lifecycle.lifecycleScope

/**
 * Runs one of several callbacks on [target] with [argument], selected by [caseIndex].
 */
class ThreeArgDispatchRunnable(@JvmField val caseIndex: Int, @JvmField val target: Any, @JvmField val argument: Any) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> DTBMetricsProcessor.a(target as DTBMetricsProcessor, argument as List<*>)
            1 -> CrashlyticsCore.d(target as CrashlyticsCore, argument as String)
            2 -> FirebaseMessaging.f(target as FirebaseMessaging, argument as TaskCompletionSource<*>)
            // The argument is passed uncast, so any type is accepted here.
            3 -> ThreadSwitcher.a(target as ThreadSwitcher, argument)
            4 -> {
                val loadListener = (target as OptAdHolder).loadListener
                // Only an OptAdLoadExListener receives the per-instance success. A plain listener
                // or a null one gets nothing.
                if (loadListener is OptAdLoadExListener) {
                    loadListener.onInstanceLoadEnd(OptStatus.STATUS_SUCCESS, argument as OptAdInfo, null)
                }
            }
            5 -> {
                target as NewsCommentActivity
                argument as CommentActivityBinding
                target.showKeyboard(argument.etComment)
            }
            6 -> {
                target as RequestBatch.Callback
                argument as ProgressOutputStream
                // The argument is not read, but the cast above still requires a
                // ProgressOutputStream.
                target.onCompleted()
            }
            7 -> {
                target as RateDialogFragment
                // The job is launched in the fragment's lifecycleScope and given the dialog
                // binding.
                CoroutineLauncher.launch(target.lifecycleScope, null, null, RateDialogJob(argument as RateDialogBinding, null), 3)
            }
            else -> {
                target as RewardAdLoader
                // Each run starts a new load request, and the callback is built from this loader
                // and this adId.
                val adId = argument as String
                AdLog.d("third", "[A4G] [激励] 开始加载，adId：$adId")
                // The load uses the application context from AppContextHolder rather than an
                // activity, and a request built with no options.
                RewardedAd.load(AppContextHolder.getInstance().context, adId, AdManagerAdRequest.Builder().build(), RewardAdLoader.LoadCallback(target, adId))
            }
        }
    }
}
