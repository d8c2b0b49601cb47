/*
 * Links the page's seek bar to the player. Dragging seeks and shows a two-tone elapsed/total time
 * label, and starting or ending a drag toggles the controls, the label and the bar's size mode.
 * Separately, any progress change on a long clip reports that clip's length to the server.
 */
package app.feed

import app.dimen.dp
import app.dimen.CoroutineErrorHandler
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.SeekBar
import androidx.media3.ui.PlayerView
import app.dimen.ViewUtils
import app.font.VideoScaleMode
import app.user.NewsApiHolder
import app.video.VideoTemplateLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 视频进度条拖动监听
 */
class VideoSeekListener(
    val playerView: PlayerView,
    val host: VideoPagerAdapter,
    val viewHolder: VideoPagerAdapter.ExoVideoViewHolder,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val binding = viewHolder.binding
        if (fromUser) {
            // Progress is in milliseconds, matching the max set on STATE_READY, so it goes
            // straight to seekTo. formatTime receives seconds, so progress 65000 becomes 65.0.
            playerView.player?.let { player ->
                val endTime = player.duration / 1000f
                val endTimeStr = VideoPagerAdapter.formatTime(endTime)
                val startTimeStr = VideoPagerAdapter.formatTime(progress / 1000f)
                val timeStr = "$startTimeStr/$endTimeStr"

                val spannableString = SpannableString(timeStr)
                spannableString.setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    0,
                    startTimeStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The elapsed part is solid white, while the total, including the slash, is white
                // at alpha 0x80, about half opacity.
                spannableString.setSpan(
                    ForegroundColorSpan(Color.argb(0x80, 0xff, 0xff, 0xff)),
                    startTimeStr.length,
                    timeStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvTime.text = spannableString
                player.seekTo(progress.toLong())
            }
        }

        playerView.player?.let { player ->
            val news = viewHolder.news
            if (news != null) {
                // This check also runs for programmatic progress changes. The duration is
                // truncated to whole seconds: 754000 ms gives 754 and reports, exactly 600 does
                // not, and an unknown negative duration never passes.
                val duration = (player.duration / 1000f).toInt()
                // 时长超过10分钟的视频每条只记录一次
                if (duration > 10 * 60 && !VideoTemplateLoader.timestamps.contains(news.newsId)) {
                    // The id is recorded before the request starts, so later callbacks for the
                    // same news skip the report even if the request fails.
                    VideoTemplateLoader.timestamps.add(news.newsId)
                    // A new standalone scope is created here, so the report is not tied to this
                    // view's lifecycle.
                    CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
                        val request = NewsApiHolder.fetchAsFlow { it.reportVideoDuration(news.newsId, duration) }
                        NewsApiHolder.fetchWithRetry(request, onError = { news.onlyIdTitle() })
                    }
                }
            }
        }

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // isSeeking changes even when seekBar is null; only the UI changes are skipped.
        viewHolder.isSeeking = true
        //拖动过程隐藏播放图标
        seekBar?.let {
            val binding = viewHolder.binding
            binding.controls.root.visibility = View.GONE
            binding.tvTime.visibility = View.VISIBLE
            binding.seekbar.setMode(VideoScaleMode.LARGE)
            binding.seekNavLine.layoutParams.height = 5.dp.toInt()
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        viewHolder.isSeeking = false
        //拖动完成后显示播放图标
        seekBar?.let {
            val binding = viewHolder.binding
            binding.tvTime.visibility = View.GONE
            binding.controls.root.visibility = View.VISIBLE
            binding.seekbar.setMode(VideoScaleMode.NORMAL)
            binding.seekNavLine.layoutParams.height = 5.dp.toInt()
            val progress = it.progress
            val max = it.max
        }
    }

}
