// Stand-in for an ExoPlayer player event under a shrunk package (ExoPlayer is not served; its media3 successor's events are private lambdas): kind 1 tells a listener the video's new size.
package player

import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize

class PlayerListenerEvent(private val value: Any?, private val kind: Int) : ListenerSet.Event<Player.Listener> {
    override fun invoke(listener: Player.Listener) {
        when (kind) {
            1 -> listener.onVideoSizeChanged((value as VideoSize).media3)
        }
    }
}
