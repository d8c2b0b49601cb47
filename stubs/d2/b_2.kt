// Stand-in for ExoPlayer 2's AnalyticsListener under its shrunk name (ExoPlayer 2 is not served): the two callbacks the
// app's dispatchers tell it (no-ops unless a listener overrides them) and its event time a_2.
package d2

import androidx.media3.exoplayer.ExoPlaybackException

interface b_2 {
    /** The time of an event. */
    class a_2(@JvmField val realtimeMs: Long)

    /** A playback error. */
    fun c(error: ExoPlaybackException) {}

    /** A changed value. */
    fun b(value: v1.c0_2) {}
}
