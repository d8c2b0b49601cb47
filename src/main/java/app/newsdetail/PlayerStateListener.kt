/*
 * Drives the HTML news fragment's audio or video controls from player callbacks. When playback
 * becomes ready, it fills in the duration text and the seek bar range, attaches the seek listener,
 * and starts playback if autoPlay is set. Play and pause changes swap the playing animation, the
 * play icon and the controller button image.
 */
package app.newsdetail

import android.view.View
import app.res2.DrawableIds
import app.sync.ViewActionTask
import com.google.android.exoplayer2.Player
import com.telrenia.android.localnews.ui.news.detail.NewsContentHtmlFragment
import app.binding.ContentLayoutBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class PlayerStateListener(private val fragment: NewsContentHtmlFragment) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            val playbackBinding = fragment.controllerBinding ?: return
            val player = fragment.player ?: return
            (fragment.binding as ContentLayoutBinding?)?.playingAnimation?.visibility = View.VISIBLE
            (fragment.binding as ContentLayoutBinding?)?.playingAnimation?.playAnimation()
            // The formatter uses UTC so that the duration is not shifted by the local time zone,
            // for example 95000 ms gives "01:35".
            fragment.durationText =
                SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .format(Date(player.duration))
            // The seek bar counts whole seconds, so 95000 ms gives a max of 95.
            val maxProgress = (player.duration / 1000).toInt()
            val seekBar = playbackBinding.progressBar
            seekBar.max = maxProgress
            // Before playback the label reads elapsed over total, for example "00:00/01:35".
            playbackBinding.timeText.text =
                StringBuilder().append("00:00").append("/")
                    .append(fragment.durationText)
            // The seek listener is attached only here, once the duration is known.
            seekBar.setOnSeekBarChangeListener(
                ProgressSeekListener(
                    fragment
                )
            )

            if (fragment.autoPlay) {
                player.play()
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            (fragment.binding as ContentLayoutBinding?)?.playingAnimation?.visibility = View.VISIBLE
            (fragment.binding as ContentLayoutBinding?)?.playIcon?.visibility = View.GONE
            fragment.controllerBinding?.playButton?.setImageResource(DrawableIds.ic_details_suspend)

            // One second after playback starts, ViewActionTask with kind 7 is posted on the
            // fragment's handler.
            fragment.handler.postDelayed(
                ViewActionTask(
                    fragment,
                    7
                ), 1000
            )
        } else {
            (fragment.binding as ContentLayoutBinding?)?.playingAnimation?.visibility = View.GONE
            (fragment.binding as ContentLayoutBinding?)?.playIcon?.visibility = View.VISIBLE
            fragment.controllerBinding?.playButton?.setImageResource(DrawableIds.ic_details_play)
        }
    }
}
