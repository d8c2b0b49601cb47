/*
 * Runs one deferred action picked by type, casting target and arg per branch. Type 0 reports a
 * TradPlus interstitial's resolved network, and type 1 scrolls the For You list to a position held
 * in an IntRef. Type 5 reports a released video decoder to analytics, the default branch starts a
 * city search on a live LocationGuideActivity, and the remaining types pass target and arg to
 * media-library calls.
 */
package app.ads.tradplus

import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.tradplus.ads.base.bean.TPAdInfo
import kotlin.jvm.internal.Ref.IntRef as h0_2
import app.binding.ForyouBinding
import app.dimen.ViewUtils
import video.VideoEventForwarder

class EventDispatchRunnable(
    val type: Int,
    val target: Any?,
    val arg: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> (target as TradplusInterstitialHolder).listener.onPlatformResolved(
                AdNetworkMapper.toPlatformId((arg as TPAdInfo).adNetworkId)
            )

            // The list is moved twice: first with scrollToPositionWithOffset at offset 0 when the
            // layout manager is linear, then through ViewUtils.scrollToPosition. Each step is
            // skipped when the binding or RecyclerView is null, and the IntRef's element is read
            // at run time, so a change made after posting is seen.
            1 -> {
                val foryouFragment = target as ForyouFragment
                (foryouFragment.binding as ForyouBinding?)?.recyclerView?.let { recyclerView ->
                    (recyclerView.layoutManager as? LinearLayoutManager)?.let { linearLayoutManager ->
                        linearLayoutManager.scrollToPositionWithOffset(
                            (arg as h0_2).element, 0
                        )
                    }
                }
                (foryouFragment.binding as ForyouBinding?)?.recyclerView?.let { recyclerView ->
                    ViewUtils.scrollToPosition(
                        recyclerView, (arg as h0_2).element
                    )
                }
            }

            2 -> AudioRendererEventListener.EventDispatcher.i(
                target as AudioRendererEventListener.EventDispatcher?,
                arg as DecoderCounters?
            )

            3 -> (target as com.maticoo.sdk.video.exo.video.w_2).b(arg as String?)
            4 -> (target as com.maticoo.sdk.video.exo.audio.w_2).b(arg as String?)
            5 -> {
                val forwarder = target as VideoEventForwarder
                // The collector is reached through target's host and outer fields; arg is the
                // decoder name as a nullable string.
                forwarder.host.outer.analyticsCollector.onVideoDecoderReleased(arg as String?)
            }

            else -> {
                val activity = target as LocationGuideActivity
                // The search starts only while the activity is neither finishing nor destroyed.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.startSearchCity(arg as String?)
                }
            }
        }
    }
}
