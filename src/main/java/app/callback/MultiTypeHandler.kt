/*
 * Binds one target to several listener interfaces, each override casting target to its own
 * expected type and forwarding. Only onConfigureTab reads kind: kind 8 titles four search tabs and
 * any other kind titles three election tabs. The insets handler pads the root below the status
 * inset and lifts v above the keyboard or the bottom bar. The track factory builds one option per
 * track in a group, all sharing the target's settings. Target and kind never change after
 * construction.
 */
package app.callback

import app.callback.PlaybackState as PlaybackStatus
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.binding.CommentActivityBinding
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import app.res2.StringRes
import app.selection.TrackChooser
import androidx.media3.common.util.ListenerSet
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.offline.ProgressiveDownloader
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.maticoo.sdk.utils.ThreadSwitcher
import com.maticoo.sdk.video.exo.A
import com.maticoo.sdk.video.exo.A0
import com.maticoo.sdk.video.view.ExoVideoAdView
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.election.ElectionHomeFragment
import com.telrenia.android.localnews.ui.news.search.SearchActivity

/**
 * Most overrides ignore kind, so an instance is usable only for the callbacks whose target type it
 * actually holds.
 */
class MultiTypeHandler(
    val target: Any,
    val kind: Int
) :
    ListenerSet.Event<Any?>, BinarySearchSeeker.SeekTimestampConverter,
    CacheWriter.ProgressListener,
    Continuation<Any?, Any?>,
    ThreadSwitcher.Supplier<Any?>,
    com.maticoo.sdk.video.exo.util.r_2<Any?>,
    TrackChooser.Option.Factory<TrackChooser.TrackOption>,
    OnApplyWindowInsetsListener,
    TabLayoutMediator.TabConfigurationStrategy
{

    // Kind is ignored: every call reports play-when-ready and playback state read from the
    // PlaybackStatus target.
    override fun invoke(listener: Any) {
        val target = target as PlaybackStatus
        (listener as Player.Listener).onPlayerStateChanged(
            target.playWhenReady,
            target.playbackState
        )
    }



    // The task is passed with the coordinator to b, and b's result becomes the continuation's
    // result.
    override fun then(p0: Task<Any?>): Any? =
        SessionReportingCoordinator.b(target as SessionReportingCoordinator, p0)

    // Sample-number mapping is delegated to the metadata object with no clamping here.
    override fun timeUsToTargetTime(timeUs: Long): Long =
        (target as FlacStreamMetadata).getSampleNumber(timeUs)

    // The cache percent is returned boxed as Any?.
    override fun get(): Any? = (target as ExoVideoAdView).getCachePercent()

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val impl = insets
        // Only the top padding of the root takes the status inset. Its left, right and bottom
        // padding are set to 0.
        val statusBarHeight = impl.getInsets(1).top
        (target as NewsCommentActivity).binding.root.setPadding(0, statusBarHeight, 0, 0)
        val ime = impl.getInsets(8).bottom
        val bottom = impl.getInsets(2).bottom
        // updateLayoutParams casts v's layout params to MarginLayoutParams. A parent whose params
        // lack margins makes this throw.
        v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The larger inset wins. With the keyboard open, ime 800 and bottom 48 give 800. When
            // it closes, ime 0 gives 48.
            bottomMargin = ime.coerceAtLeast(bottom)
        }
        // The insets are returned unconsumed.
        return insets
    }

    override fun a(p0: Any?, p1: com.maticoo.sdk.video.exo.util.n_2?) {
        (target as A).a(p0 as A0, p1)
    }

    override fun create(
        rendererIndex: Int,
        group: TrackGroup,
        supports: IntArray
    ): ImmutableList<TrackChooser.TrackOption> {
        val builder = ImmutableList.builder<TrackChooser.TrackOption>()
        // One option is made per track index, so supports needs at least group.length entries or
        // the read throws. A group of 3 yields options 0, 1 and 2.
        for (i in 0 until group.length) {
            val support = supports[i]
            builder.add(
                TrackChooser.TrackOption(
                    rendererIndex,
                    group,
                    i,
                    (target as TrackChooser.Settings),
                    support
                )
            )
        }
        return builder.build()
    }

    override fun onProgress(
        contentLength: Long,
        bytesCached: Long,
        newBytesCached: Long
    ) {
        // The three byte counters are passed to the downloader unchanged.
        ProgressiveDownloader.a(
            target as ProgressiveDownloader,
            contentLength,
            bytesCached,
            newBytesCached
        )
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Kind 8 titles the search screen's tabs. Any other kind must hold an
        // ElectionHomeFragment.
        when(kind) {
            8 -> {
                (target as SearchActivity)
                // Positions 0 to 3 get distinct titles. Position 4 or higher repeats the news
                // title.
                tab.setText(
                    when (position) {
                        0 -> target.getString(StringRes.App_Tab_News)
                        1 -> target.getString(StringRes.App_Home_Video)
                        2 -> target.getString(StringRes.App_Tab_Media)
                        3 -> target.getString(StringRes.App_Comment_Sent)
                        else -> target.getString(StringRes.App_Tab_News)
                    }
                )
            }

            else -> {
                (target as ElectionHomeFragment)
                // Positions 2 and above all read as the forum tab.
                tab.setText(
                    when (position) {
                        0 -> target.getString(StringRes.App_Candidate)
                        1 -> target.getString(StringRes.App_Schedule)
                        else -> target.getString(StringRes.App_Forum)
                    }
                )
            }
        }
    }
}
