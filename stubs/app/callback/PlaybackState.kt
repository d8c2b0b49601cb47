// Stand-in for ExoPlayer's playback-info snapshot under an app package (package-private in the served media3 player): whether the player loads, plays when ready, its playback state, its error, its current track selection, whose tracks listeners are told about, and its speed and pitch.
package app.callback

import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.trackselection.TrackSelectorResult

class PlaybackState(
    val trackSelection: TrackSelectorResult,
    val playerError: PlaybackException?,
    val isLoading: Boolean = false,
    val playWhenReady: Boolean = false,
    val playbackState: Int = 1,
    val parameters: PlaybackParameters = PlaybackParameters.DEFAULT
)
