/*
 * Adapts a RecyclerView to ScrollableView. The three measures come from its vertical compute
 * methods. The listener hooks call back with this adapter after every scroll and before each draw.
 */
package app.scrollable

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.widget.scrollbar.ScrollableView

/** A vertical [RecyclerView] as a [ScrollableView] for the standalone scroll bar. */
class RecyclerScrollableView(private val recyclerView: RecyclerView) : ScrollableView {

    override fun scrollRange(): Int = recyclerView.computeVerticalScrollRange()

    /**
     * The range, extent and offset come from RecyclerView's compute methods, which report them in
     * one unit.
     */
    override fun scrollExtent(): Int = recyclerView.computeVerticalScrollExtent()

    override fun scrollOffset(): Int = recyclerView.computeVerticalScrollOffset()

    override fun addOnScrollChangedListener(listener: (ScrollableView) -> Any?) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // This fires on every scroll, so a horizontal-only move (dy 0) also calls the
            // listener.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                listener(this@RecyclerScrollableView)
            }
        })
    }

    override fun addOnPreDrawListener(listener: (ScrollableView) -> Any?) {
        recyclerView.viewTreeObserver.addOnPreDrawListener(ViewTreeObserver.OnPreDrawListener {
            listener(this)
            // Returning true lets the draw go ahead. The listener's own result is dropped.
            true
        })
    }
}
