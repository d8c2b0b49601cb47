package com.telrenia.android.localnews.widget.scrollbar

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.dimen.ViewUtils

/**
 * A scroll bar that stands beside the view it tracks (attached with `attachTo(recyclerView)`): its
 * thumb's size is the visible share of the content and its place the scroll position. It shows
 * while the content scrolls and hides [HIDE_DELAY_MILLIS] after the last scroll; it stays hidden
 * while all the content fits.
 */
class StandaloneScrollBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE,
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var scrollableView: ScrollableView

    var initialized = false
        private set

    /** Whether the bar lays itself out again when the content's size changes. */
    var autoResize = true

    var lastScrollRange = 0
    var lastScrollExtent = 0

    /** Whether the tracked content is larger than its view (there is something to scroll). */
    var isScrollable = false
        private set

    val isScrollbarShown: Boolean get() = isScrollable && visibility == View.VISIBLE

    private val thumb = View(context)

    /** Places the thumb along the bar's height. */
    val orientationHelper = OrientationHelper()

    private val hideRunnable = Runnable { hide() }

    inner class OrientationHelper {
        /** Sizes and places the thumb from the tracked view's range, extent and offset. */
        fun layoutThumb() {
            if (!::scrollableView.isInitialized) return
            val range = scrollableView.scrollRange()
            val extent = scrollableView.scrollExtent()
            val barHeight = height - paddingTop - paddingBottom
            if (range <= 0 || barHeight <= 0) return
            val minThumb = ViewUtils.dpToPx(24).toInt().coerceAtMost(barHeight)
            val thumbHeight = (barHeight.toLong() * extent / range).toInt().coerceIn(minThumb, barHeight)
            val scrollable = (range - extent).coerceAtLeast(1)
            val offset = scrollableView.scrollOffset().coerceIn(0, scrollable)
            val top = paddingTop + ((barHeight - thumbHeight).toLong() * offset / scrollable).toInt()
            thumb.layout(paddingLeft, top, width - paddingRight, top + thumbHeight)
        }
    }

    /** Adds the thumb; done once, on the first attach. */
    fun initialize() {
        if (initialized) return
        initialized = true
        thumb.background = GradientDrawable().apply {
            setColor(0x99888888.toInt())
            cornerRadius = ViewUtils.dpToPx(2)
        }
        addView(thumb, LayoutParams(LayoutParams.MATCH_PARENT, 0))
        visibility = View.INVISIBLE
    }

    /** Reads again whether the tracked content can scroll; a bar with nothing to scroll hides. */
    fun updateScrollState() {
        if (!::scrollableView.isInitialized) return
        isScrollable = scrollableView.scrollRange() > scrollableView.scrollExtent()
        if (!isScrollable) hide()
    }

    /** Shows the bar at the current scroll position (after a scroll). */
    fun updateThumbPosition() {
        if (!isScrollable) return
        visibility = View.VISIBLE
        orientationHelper.layoutThumb()
    }

    /** Hides the bar [HIDE_DELAY_MILLIS] from now, unless another scroll comes first. */
    fun scheduleHide() {
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, HIDE_DELAY_MILLIS)
    }

    fun hide() {
        removeCallbacks(hideRunnable)
        visibility = View.INVISIBLE
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (initialized) orientationHelper.layoutThumb()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(hideRunnable)
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_STYLE = 0
        const val HIDE_DELAY_MILLIS = 1500L
    }
}
