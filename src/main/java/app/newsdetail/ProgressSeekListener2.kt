package app.newsdetail

import android.widget.SeekBar
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment

/** Seeks the player to the position chosen on the seek bar, in seconds. */
class ProgressSeekListener2(private val fragment: NewsContentFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar?, i: Int, z: Boolean) {}
    override fun onStartTrackingTouch(bar: SeekBar?) {}
    /**
     * Seeks only when the drag ends; intermediate progress changes are ignored.
     */
    override fun onStopTrackingTouch(bar: SeekBar?) {
        if (bar == null) return
        // Progress is in seconds, e.g. 42 becomes 42000 ms.
        fragment.player?.seekTo(bar.progress * 1000L)
    }
}
