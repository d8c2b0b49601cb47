/*
 * Reacts to ExoPlayer callbacks for a NewsContentFragment. A change in play state toggles the
 * playing animation, the play icon and the controller button image. Reaching the ready state sets
 * the duration text, the seek bar range and the seek listener, then starts playback if autoPlay is
 * set.
 */
package app.newsdetail

import android.view.View
import com.google.android.exoplayer2.Player
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment
import app.binding.ContentLayoutBinding
import app.res2.DrawableIds
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/** Updates the player views when playback starts, stops or becomes ready. */
class PlayerStateListener2(private val fragment: NewsContentFragment) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            fragment.binding?.playingAnimation?.visibility = View.VISIBLE
            fragment.binding?.playIcon?.visibility = View.GONE
            fragment.controllerBinding?.playButton?.setImageResource(DrawableIds.ic_details_suspend)
            fragment.handler.postDelayed({ fragment.handler.sendEmptyMessage(0) }, 1000L)
        } else {
            fragment.binding?.playingAnimation?.visibility = View.GONE
            fragment.binding?.playIcon?.visibility = View.VISIBLE
            fragment.controllerBinding?.playButton?.setImageResource(DrawableIds.ic_details_play)
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Idle, buffering and ended states are ignored, and the method also returns early when the
        // controller binding or player is gone.
        if (state != Player.STATE_READY) return
        val binding = fragment.controllerBinding ?: return
        val player = fragment.player ?: return
        fragment.binding?.playingAnimation?.visibility = View.VISIBLE
        fragment.binding?.playingAnimation?.playAnimation()
        // A duration is not a point in time, so format it without the local zone offset
        fragment.durationText = SimpleDateFormat("mm:ss").apply {
            // With UTC, a 125000 ms duration formats as 02:05 on any device.
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(player.duration))
        // The seek bar counts whole seconds, so 125000 ms gives a max of 125, which matches the
        // progress * 1000 seek in ProgressSeekListener2.
        binding.progressBar.max = (player.duration / 1000).toInt()
        binding.timeText.text = "00:00/${fragment.durationText}"
        binding.progressBar.setOnSeekBarChangeListener(ProgressSeekListener2(fragment))
        if (fragment.autoPlay) player.play()
    }
}
