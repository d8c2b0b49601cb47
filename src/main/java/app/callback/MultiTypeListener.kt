/*
 * Casts one held target per callback and forwards to it, with only invoke reading kind. The
 * secondary constructor keeps nothing but the load data and fixes kind 3, so its events reach
 * onLoadError. Other callbacks reset an upload task's health store, refresh top news, or run a
 * failure action. They also map microseconds to a clamped sample index and pad a layout root for
 * the system bars. Target and kind stay as set at construction.
 */
package app.callback

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import databinding.ActivityLocationGuideBinding as LocationGuideBinding
import guard.SyncGuard as Guard
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.LoadEventInfo
import app.playback.PlaybackListener
import com.google.android.exoplayer2.extractor.BinarySearchSeeker as SearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import app.callback.FailureAction
import app.upload.UploadTask
import androidx.media3.common.util.ListenerSet as ListenerHub
import app.util.Numbers
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.OnFailureListener
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import java.io.IOException

class MultiTypeListener(
    val target: Any,
    val kind: Int
) :
    Guard.Section,
    ListenerSet.Event<Any>,
    ListenerHub.Event<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    OnApplyWindowInsetsListener,
    OnFailureListener,
    SearchSeeker.SeekTimestampConverter {

    // Load-error event: only the load data is kept for the listener call.
    constructor(
        eventInfo: PlaybackListener.EventInfo?,
        loadInfo: LoadEventInfo?,
        loadData: MediaLoadData,
        error: IOException?,
        wasCanceled: Boolean
    ) : this(loadData, 3)

    /**
     * The guarded section resets the task's healthStore and always yields null.
     */
    override fun execute(): Any? {
        (target as UploadTask).healthStore.reset()
        return null
    }

    override fun invoke(listener: Any) {
        // Kind 2 forwards to analytics. Every other kind, including the 3 set by the load-error
        // constructor, expects target to be MediaLoadData.
        when(kind) {
            // Only kind 2 goes to analytics. Any other kind is treated as a load error.
            2 -> {
                AnalyticsCollector.F(target as AnalyticsListener.EventTime, listener as AnalyticsListener)
            }
            else -> {
                (listener as PlaybackListener).onLoadError(target as MediaLoadData)
            }
        }
    }

    /**
     * Kind is ignored; this refresh always targets TopNewsFragment.
     */
    override fun onRefresh() {
        (target as TopNewsFragment).refresh()
    }

    /**
     * The exception is discarded, so the same action runs whatever the failure.
     */
    override fun onFailure(e: Exception) {
        (target as FailureAction).invoke()
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        target as FlacStreamMetadata
        // Multiplying before dividing keeps precision. For example, 1,500,000 us at 44100 Hz gives
        // 66150, and with totalSamples 50000 this is clamped to 49999.
        return Numbers.constrain(timeUs * target.sampleRate / 1000000L, 0L, target.totalSamples - 1L)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val target = target as LocationGuideBinding
        val impl = insets
        // Failures are printed. Both success and failure end in CONSUMED, so the insets stop here
        // either way.
        return kotlin.runCatching {
            val top = impl.getInsets(1).top
            val bottom = impl.getInsets(2).bottom
            // Top and bottom padding follow the type-1 and type-2 insets, while left and right
            // padding are reset to 0.
            target.root.setPadding(0, top, 0, bottom)
        }.onFailure {
            it.printStackTrace()
        }.map {
            WindowInsetsCompat.CONSUMED
        }.getOrDefault(WindowInsetsCompat.CONSUMED)
    }

}
