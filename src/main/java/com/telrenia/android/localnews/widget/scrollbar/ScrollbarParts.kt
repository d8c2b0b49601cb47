package com.telrenia.android.localnews.widget.scrollbar

import android.content.Context
import android.view.View

/** A scroll bar's drag geometry helper; its lazy touch slop is read in its view's context. */
class ScrollBarOrientationHelper(val context: Context)

/** Hands a scroll bar's work on to its [view] (e.g. its minimum touch target size). */
class ScrollbarDelegate(private val view: View) {
    fun getView(): View = view
}
