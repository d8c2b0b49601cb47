package com.telrenia.android.localnews.widget.webview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.OverScroller

/**
 * The article page's scroll container: its content scrolls, a fling runs through [scroller]
 * (the "see full page" action stops it before moving the offset onto the web view), and
 * [expanded] tells that the whole page already shows.
 */
class WebScrollContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    val scroller = OverScroller(context)
    var expanded = false

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            postInvalidateOnAnimation()
        }
    }
}
