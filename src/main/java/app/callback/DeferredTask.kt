/*
 * Packs up to four arguments and a kind into a Runnable, so a call can be posted and run later.
 * When it runs, the slots are cast to the types the chosen kind needs, so the slot order at
 * construction must match that branch.
 */
package app.callback

import android.util.Pair

import com.amazon.aps.shared.util.APSNetworkManager
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.`MraidJsLoader$downloadJs$1$2`
import com.vungle.ads.internal.model.AdPayload

import app.binding.ForyouBinding

import java.io.File

import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaSource

import tasks.ScrollTask

class DeferredTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            // Unpacks the Pair into its Int and MediaPeriodId and reports a load event to the
            // registry's event listener.
            0 -> {
                val eventListener = (first as MediaSourceRegistry.ForwardingListener).`this$0`.eventListener
                val pair = second as Pair<*, *>
                eventListener.onLoadEvent(
                    pair.first as Int?,
                    pair.second as MediaSource.MediaPeriodId?,
                    third as LoadEventInfo?,
                    fourth as MediaLoadData?
                )
            }
            1 -> {
                // The BooleanRef and IntRef holders are read when the task runs, not when it is
                // posted, so changes made in between still take effect.
                val scrollToTop = (first as kotlin.jvm.internal.Ref.BooleanRef).element
                val fragment = second as ForyouFragment
                if (scrollToTop) {
                    fragment.binding?.list?.scrollToPosition(0)
                    fragment.adapter?.position = 0
                }
                if ((third as kotlin.jvm.internal.Ref.BooleanRef).element) {
                    fragment.binding?.list
                        ?.post(ScrollTask(1, fragment, fourth as kotlin.jvm.internal.Ref.IntRef?))
                }
                // This second task is posted 500 ms later in every case, even when neither flag is
                // set.
                fragment.binding?.list
                    ?.postDelayed(androidx.activity.l_2(fragment, 1), 500L)
            }
            2 -> {
                APSNetworkManager.a(first as APSNetworkManager?, second as String?, third as String?, fourth as String?)
            }
            else -> {
                `MraidJsLoader$downloadJs$1$2`.a(
                    first as AssetDownloadListener.DownloadError?,
                    second as DownloadRequest?,
                    third as AdPayload?,
                    fourth as File?
                )
            }
        }
    }
}
