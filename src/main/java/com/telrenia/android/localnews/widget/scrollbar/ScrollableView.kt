package com.telrenia.android.localnews.widget.scrollbar

/**
 * What a [StandaloneScrollBar] tracks: a scrolling view's content size ([scrollRange]), its visible
 * part ([scrollExtent]) and position ([scrollOffset]), and its scroll and pre-draw events.
 */
interface ScrollableView {
    fun scrollRange(): Int
    fun scrollExtent(): Int
    fun scrollOffset(): Int
    fun addOnScrollChangedListener(listener: (ScrollableView) -> Any?)
    fun addOnPreDrawListener(listener: (ScrollableView) -> Any?)
}
