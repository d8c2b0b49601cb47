/*
 * Drives one video page's UI from Media3 player callbacks for a single ExoVideoViewHolder. Changes
 * in playback state are recorded on the holder, size the seek bar to the clip, and decide whether
 * this page may start, using the host's shared lastNewsId and autoPlay. Changes in playing state
 * swap the cover for the seek bar, start or stop the holder's progress runnable, and launch
 * onPlayingStarted in the activity scope. When a clip ends, it restarts from zero.
 */
package app.feed

import app.dimen.CoroutineErrorHandler
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import app.ui.base.BaseDialogActivity
import app.font.VideoScaleMode
import app.util.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@UnstableApi
class PlayerEventListener(
    val viewHolder: VideoPagerAdapter.ExoVideoViewHolder,
    adapterPosition: Int,
    val host: VideoPagerAdapter,
    val playerView: PlayerView
) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        error.message
        viewHolder.news?.onlyIdTitle()
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        val lastIndex = host.lastIndex
        val lastNewsId = host.lastNewsId
        viewHolder.news?.onlyIdTitle()

        viewHolder.news?.let {
            host.lastNewsId
            it.newsId
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val lastIndex = host.lastIndex
        viewHolder.news?.onlyIdTitle()
        // This is stored before any branch runs, so the holder keeps the latest playing state even
        // when autoPlay pauses playback right away.
        viewHolder.wasPlaying = isPlaying  // 记录播放状态
        val progressRunnable = viewHolder.progressUpdater
        val progressHandler = viewHolder.handler
        if (isPlaying) {
            // When autoPlay is set, every start of playback is paused at once, including the
            // restart issued on STATE_ENDED. In that case the progress runnable is never posted.
            if(host.autoPlay){
                viewHolder.pausePlayback()
            }else{
                val binding = viewHolder.binding
                binding.run {
                    // The cover check makes the overlay swap a first-play step. Once the cover is
                    // hidden here, later resumes skip the swap and only restart progress updates.
                    if(ivCover.visibility == View.VISIBLE){
                        viewHolder.news?.onlyIdTitle()
                        ivCover.visibility = View.GONE
                        lottieLoading.visibility = View.GONE
                        seekbar.visibility = View.VISIBLE
                        lottiePause.visibility = View.GONE
                        lottiePlay.visibility = View.GONE
                        seekNavLine.visibility = View.VISIBLE
                    }
                    // onPlayingStarted is launched only in NORMAL mode, which excludes a drag,
                    // since dragging switches to LARGE. The previous session is cancelled first,
                    // so at most one runs per holder. It needs a BaseDialogActivity for its
                    // lifecycleScope; otherwise nothing is launched.
                    if(seekbar.seekBarModeEnum == VideoScaleMode.NORMAL){
                        viewHolder.pendingSession?.cancel()
                        val seekBar = seekbar
                        val activity = ActivityUtils.findActivity(seekBar.context)

                        if(activity != null && activity is BaseDialogActivity<*>){
                            viewHolder.pendingSession = activity.lifecycleScope.launch(
                                Dispatchers.IO + CoroutineErrorHandler
                            ) {
                                viewHolder.onPlayingStarted()
                            }
                        }

                    }
                    // The runnable is posted on each start and removed in the not-playing branch,
                    // which ties progress updates to the playing state.
                    progressHandler.post(progressRunnable)
                    viewHolder.news?.onlyIdTitle()
                }
            }
        } else {
            progressHandler.removeCallbacks(progressRunnable)
            viewHolder.news?.onlyIdTitle()

        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        viewHolder.news?.onlyIdTitle()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // The state is saved before the switch so that the holder carries the newest state
        // whichever branch follows.
        viewHolder.playbackState = playbackState
        val lastIndex = host.lastIndex
        viewHolder.stateName(playbackState)
        viewHolder.news?.onlyIdTitle()
        val playerView = playerView
        val binding = viewHolder.binding
        when (playbackState) {
            Player.STATE_READY -> {
                viewHolder.isPrepared = true
                viewHolder.news?.onlyIdTitle()

                playerView.player?.let {
                    it.duration
                    viewHolder.news?.onlyIdTitle()
                    // The bar's range is the duration in milliseconds. For example, a 95-second
                    // clip gives max 95000, the same unit that VideoSeekListener passes to seekTo.
                    binding.seekbar.max = it.duration.toInt()
                    // Only the page whose news matches host.lastNewsId may start itself here, or
                    // any page when lastNewsId is 0, and only while autoPlay is false. Other pages
                    // are prepared but not started by this call.
                    if((viewHolder.news?.newsId == host.lastNewsId || host.lastNewsId == 0L)){
                        if(!host.autoPlay){
                            viewHolder.news?.newsId
                            it.play()
                        }else{
                            viewHolder.news?.onlyIdTitle()
                        }
                    }else{
                        viewHolder.news?.newsId
                    }
                }

            }

            Player.STATE_ENDED -> {
                viewHolder.news?.onlyIdTitle()
                // The bar is filled first so the clip shows as complete, and then seekTo(0) with
                // play() restarts it, which makes playback loop.
                binding.seekbar.progress =  binding.seekbar.max
                playerView.player?.let {
                    it.seekTo(0)
                    it.play()
                }
            }

        }
    }

}
