/*
 * Handler callback that refreshes a video controller while the fragment's player is playing. It
 * writes the elapsed time and the duration text, sets the progress bar in whole seconds, and posts
 * a message to the same handler one second later so the refresh repeats. If the binding or player
 * is null, or playback is paused, nothing is rescheduled and the loop stops until another message
 * arrives.
 */
package app.newsdetail

import android.os.Handler
import android.os.Message
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class PlaybackProgressCallback(private val fragment: NewsContentFragment): Handler.Callback{
    override fun handleMessage(it: Message): Boolean {
        fragment.controllerBinding?.let { binding ->
            fragment.player?.takeIf { it.isPlaying }?.let {
                val position = it.currentPosition
                // The position is an elapsed duration, so it is formatted in UTC
                val format = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
                val time = format.format(Date(position))
                // The progress bar counts whole seconds. For example, a position of 65,400 ms
                // gives progress 65 and the text "01:05".
                binding.progressBar.progress = (it.currentPosition / 1_000).toInt()
                binding.timeText.text = "$time/${fragment.durationText}"
                // Refresh the progress again after a second
                fragment.handler.postDelayed({ fragment.handler.sendEmptyMessage(0) }, 1000L)
            }
        }
        // Every message is reported as handled, including those where nothing was updated.
        return true
    }

}
