/*
 * Seek-bar listener that seeks the fragment's player only when the user releases the thumb.
 * Progress changes while dragging do nothing, so each drag causes one seek.
 */
package app.newsdetail

import android.widget.SeekBar

class ProgressSeekListener(
    private val fragment: com.telrenia.android.localnews.ui.news.detail.NewsContentHtmlFragment
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // With no seek bar or no player nothing happens. Otherwise a progress of 90 seeks to 90000
        // ms; the Long multiply keeps large values from overflowing Int.
        val progress = seekBar?.progress ?: return
        val player = fragment.player ?: return
        // 进度以秒为单位，转换为毫秒
        player.seekTo(progress * 1000L)
    }
}
