package com.telrenia.android.localnews.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The vertical layout manager of the article lists. A list changed while it lays out (a row
 * replaced by a late load) can be laid out with a stale position; that layout pass is dropped
 * instead of crashing, and the next pass lays the list out again.
 */
class LinearLayoutManagerWrapper(context: Context) : LinearLayoutManager(context) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
