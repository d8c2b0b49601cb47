/*
 * Connects a StandaloneScrollBar to a RecyclerView by wrapping the list and registering bound
 * references for scroll and pre-draw callbacks, and adds View helpers for layout direction and
 * relayout.
 */
package app.lambdas

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar

import app.scrollable.RecyclerScrollableView

fun StandaloneScrollBar.attachTo(recyclerView: RecyclerView) {
    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: throw IllegalArgumentException("LayoutManager must be instance of LinearLayoutManager and have to be set before attach with StandaloneScrollBar")
    // Only vertical lists are tracked
    if (layoutManager.orientation == 1) {
        // Orientation 1 is LinearLayoutManager.VERTICAL; a horizontal manager leaves the bar
        // unattached without an error.
        scrollableView = RecyclerScrollableView(recyclerView)
        scrollableView.addOnScrollChangedListener(ScrollableViewChangedHandler(1, this, StandaloneScrollBar::class.java, "onScrollChanged", "onScrollChanged(Lcom/telrenia/android/localnews/widget/scrollbar/ScrollableView;)V", 0))
        scrollableView.addOnPreDrawListener(PreDrawHandler(1, this, StandaloneScrollBar::class.java, "onPreDraw", "onPreDraw(Lcom/telrenia/android/localnews/widget/scrollbar/ScrollableView;)V", 0))
        // Re-attaching replaces scrollableView, and handlers on an earlier view ignore it since
        // they compare against the current one; initialize runs only once.
        if (!initialized) {
            initialize()
        }
    }
}

fun View.isRtl(): Boolean {
    return layoutDirection == View.LAYOUT_DIRECTION_RTL
}

/**
 * Omitted arguments keep the current bounds, so layoutWithDefaults(t = 10) calls layout(left, 10,
 * right, bottom).
 */
fun View.layoutWithDefaults(l: Int = left, t: Int = top, r: Int = right, b: Int = bottom) = layout(l, t, r, b)
