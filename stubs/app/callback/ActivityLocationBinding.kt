// Stand-in for ExoPlayer's player implementation under an app package (its component listener is private in the served media3 player): the listener's outer player holds the media metadata that listeners are told about.
package app.callback

import androidx.media3.common.MediaMetadata

class ActivityLocationBinding(var mediaMetadata: MediaMetadata = MediaMetadata.EMPTY) {
    inner class ComponentListener {
        val outer: ActivityLocationBinding get() = this@ActivityLocationBinding
    }
}
