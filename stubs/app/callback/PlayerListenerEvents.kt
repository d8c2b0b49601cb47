// Adapter for media3's player-listener event that app.callback's merged lambda sends under its shrunk name: onValueChanged is the served
// Player.Listener.onVideoSizeChanged.
package app.callback

import androidx.media3.common.Player
import androidx.media3.common.VideoSize

internal fun Player.Listener.onValueChanged(videoSize: VideoSize) = onVideoSizeChanged(videoSize)
