/*
 * Runs one of thirteen actions chosen by kind. first and second hold the arguments as Any? and are
 * cast to the types the chosen branch needs only when run executes. A kind that does not match its
 * arguments therefore fails with a ClassCastException at run time, not at construction. Any kind
 * outside 0 to 11 falls through to the splash-ad branch, so an unknown kind is never rejected.
 */
package share.image

import com.facebook.appevents.n_2 as EventLogging
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import app.belvera.IgnoredCrashes
import app.detail.holder.RelatedNewsViewHolder as DetailHolder
import app.progress.AppContextProvider
import kotlinx.coroutines.channels.ProducerScope
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.amazon.device.ads.DTBAdMRAIDController
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.`RemoteConfigKt$configUpdates$1$registration$1`
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.optimobi.ads.optActualAd.ad.ActualAdAppOpen
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum
import media.EventRelay
import player.PlayerEvent
import splash.SplashAdHolder

class ActionRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {

  override fun run() {
    when (kind) {
      // Runs the share action with the given callback first, then clears pendingShareAction, so
      // the field still holds the action while it runs.
      0 -> with(first as ShareAppActivity) {
        runShareAction(second as (android.net.Uri) -> Any?)
        pendingShareAction = null
      }
      1 -> ApsAsyncUtil.d(first as ApsAsyncUtil.ApsReturnRunnable<Any?>, second as ApsAsyncUtil.ApsExecutionListener<Any?>)
      2 -> DTBAdMRAIDController.b(first as DTBAdMRAIDController, second as String)
      3 -> AudioRendererEventListener.EventDispatcher.e(first as AudioRendererEventListener.EventDispatcher, second as DecoderCounters)
      4 -> FirebaseMessaging.f(first as FirebaseMessaging, second as TaskCompletionSource<*>)
      5 -> `RemoteConfigKt$configUpdates$1$registration$1`.a(first as ProducerScope<ConfigUpdate>, second as ConfigUpdate)
      6 -> {
        (first as androidx.media3.exoplayer.hls.playlist.a_2.b_2).B = false
        first.c(second as Uri)
      }
      7 -> with(first as ActualAdAppOpen) {
        val optSplashAdImpl = A
        // An error is reported when A is null or when its x call returns false for the activity.
        // The inner check only picks which error code and message are passed to x.
        if (optSplashAdImpl == null || !optSplashAdImpl.x(second as Activity)) {
          if (A == null) {
            val errorEnum = OptAdErrorEnum.ERROR_SHOW_ERROR_IS_NULL
            x(errorEnum.code, 0, errorEnum.msg)
          } else {
            val errorEnum = OptAdErrorEnum.ERROR_SHOW_ERROR_CALL_SHOW_ERROR
            x(errorEnum.code, 0, errorEnum.msg)
          }
        }
      }
      8 -> {
        val relay = first as EventRelay
        val event = second as PlayerEvent
        synchronized(event) {}
        relay.listener.owner.listeners.dispatch(event)
      }
      9 -> {
        val eventName = first as String
        val parameters = second as Bundle
        // Logging is skipped while IgnoredCrashes reports this logger class as ignored. Any
        // Throwable from building the logger or logging the event goes to IgnoredCrashes.ignore
        // instead of escaping run.
        if (!IgnoredCrashes.isIgnored(EventLogging::class.java)) {
          try {
            val context = AppContextProvider.getContext()
            com.facebook.appevents.n_2(context, null).e(eventName, parameters)
          } catch (e: Throwable) {
            IgnoredCrashes.ignore(EventLogging::class.java, e)
          }
        }
      }
      10 -> with(first as CitySearchFragment) {
        // A detached fragment skips the search, because the posted task can run after the fragment
        // has left its activity.
        if (!isDetached) {
          searchCity(second as String)
        }
      }
      11 -> with(first as DetailHolder) {
        // Only the action label differs, AI_relate_news when aiNews is set and relate_news
        // otherwise. The screen name and show type are the same in both.
        if(aiNews) {
          RecommendModuleActionEvent.onEvent(
            "Detail",
            "AI_relate_news",
            "show",
            second as News
          )
        } else {
          RecommendModuleActionEvent.onEvent(
            "Detail",
            "relate_news",
            "show",
            second as News
          )
        }
      }
      else -> with(first as SplashAdHolder) {
        splashAd.show(second as Activity, container)
      }
    }
  }

}
