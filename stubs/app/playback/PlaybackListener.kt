// Stand-in for ExoPlayer's media-source event listener under an app name (ExoPlayer 2 is not served): a load error reported with its media load data.
package app.playback

import androidx.media3.exoplayer.source.MediaLoadData

interface PlaybackListener {
    fun onLoadError(loadData: MediaLoadData)

    /** Where a load event happened (only its type is named). */
    class EventInfo
}
