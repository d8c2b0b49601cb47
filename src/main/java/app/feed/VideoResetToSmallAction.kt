/*
 * Switches the holder's seekbar to SMALL mode and sets the seek nav line's height to 1dp converted
 * to pixels.
 */
package app.feed

import app.dimen.ViewUtils
import app.feed.VideoPagerAdapter.ExoVideoViewHolder
import app.font.VideoScaleMode

class VideoResetToSmallAction(private val holder: ExoVideoViewHolder) {
    fun invoke() {
        holder.binding.seekbar.setMode(VideoScaleMode.SMALL)
        holder.binding.seekNavLine.layoutParams.height = ViewUtils.dpToPx(1).toInt()
    }
}
