// Stand-in for ExoPlayer's player listener under an app package (ExoPlayer is not served; media3's internal release path is private): told when the player fails.
package app.player

import androidx.media3.exoplayer.ExoPlaybackException

class PlayerHost {
    fun interface Listener {
        fun onError(error: ExoPlaybackException)
    }
}
