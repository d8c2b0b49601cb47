// Stand-in for ExoPlayer's internal video-size relay (the player implementation's component listener, private in ExoPlayer, which is not served; media3 keeps its own private): the relay's listener and the player it belongs to, whose listeners hear the new size.
package video

import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize

class VideoSizeDispatcher(val listener: ComponentListener) {
    class ComponentListener(val owner: PlayerState)

    class PlayerState(val listeners: ListenerSet<Player.Listener>) {
        var videoSize: VideoSize? = null
    }
}
