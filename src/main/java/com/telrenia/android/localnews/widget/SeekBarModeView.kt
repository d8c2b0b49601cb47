/*
 * A SeekBar that restyles itself for a VideoScaleMode. setMode sets the padding, a fixed track
 * height, and the matching thumb and progress drawables for SMALL, for NORMAL and for every other
 * mode. The height is pinned by giving max and min height the same value. On API 29 and later the
 * public setters do this; on earlier versions reflection writes ProgressBar's private fields.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.SeekBar
import app.dimen.ViewUtils
import androidx.core.content.ContextCompat
import app.res2.DrawableIds
import app.font.VideoScaleMode

class SeekBarModeView(context: Context, attrs: AttributeSet?) : SeekBar(context, attrs, 0) {
    var seekBarModeEnum: VideoScaleMode = VideoScaleMode.SMALL
    /**
     * Equal max and min heights fix the bar at exactly height pixels whatever the view's size; if
     * reflection fails, the stack trace is printed and the height is left unchanged.
     */
    private fun setMaxMin(height: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            maxHeight = height
            minHeight = height
        } else {
            try {
                val mMaxHeight = ProgressBar::class.java.getDeclaredField("mMaxHeight")
                mMaxHeight.isAccessible = true
                mMaxHeight[this] = height
                val mMinHeight = ProgressBar::class.java.getDeclaredField("mMinHeight")
                mMinHeight.isAccessible = true
                mMinHeight[this] = height
                // The fields are written directly instead of through setters, so a layout pass is
                // requested to apply the new height.
                requestLayout()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * SMALL uses 14dp top padding and a 2dp track, NORMAL uses 7dp top and 3dp bottom padding with
     * a 4dp track, and any other mode uses no padding with an 8dp track.
     */
    fun setMode(mode: VideoScaleMode) {
        seekBarModeEnum = mode
        when (mode) {
            VideoScaleMode.SMALL -> {
                layoutParams
                setPadding(0, ViewUtils.dpToPx(14).toInt(), 0, 0)
                setMaxMin(ViewUtils.dpToPx(2).toInt())
                thumb = ContextCompat.getDrawable(context, DrawableIds.thumb_small_dot)
                progressDrawable = ContextCompat.getDrawable(context, DrawableIds.seek_bar_small_style)
            }
            VideoScaleMode.NORMAL -> {
                layoutParams
                setPadding(0, ViewUtils.dpToPx(7).toInt(), 0, ViewUtils.dpToPx(3).toInt())
                setMaxMin(ViewUtils.dpToPx(4).toInt())
                thumb = ContextCompat.getDrawable(context, DrawableIds.thumb_normal_dot)
                progressDrawable = ContextCompat.getDrawable(context, DrawableIds.seek_bar_style)
            }
            else -> {
                layoutParams
                // Every mode not listed above, not just one, falls into this large style.
                setPadding(0, 0, 0, 0)
                setMaxMin(ViewUtils.dpToPx(8).toInt())
                thumb = ContextCompat.getDrawable(context, DrawableIds.thumb_large_dot)
                progressDrawable = ContextCompat.getDrawable(context, DrawableIds.seek_bar_large_style)
            }
        }
    }

}
