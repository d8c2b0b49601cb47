/*
 * Runs on each pre-draw of the tracked view: it asks for a new layout when auto-resize is on and
 * the scroll range or extent moved, records the new values, refreshes scroll state, then places
 * the thumb at once or after the next layout.
 */
package app.lambdas

import com.telrenia.android.localnews.widget.scrollbar.ScrollableView
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar

import kotlin.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [StandaloneScrollBar]'s pre-draw handling. */
class PreDrawHandler(
    data: Int, thisRef: Any?, signature: Class<*>, method: String, methodDesc: String, sigType: Int
) : FunctionReferenceImpl(
    data,
    thisRef,
    signature,
    method,
    methodDesc,
    sigType
), Function1<ScrollableView, Any?> {
    override fun invoke(view: ScrollableView) {
        val scrollBar = this.receiver as StandaloneScrollBar
        if (view === scrollBar.scrollableView) {
            // Content size changed: the bar has to be measured again
            if (scrollBar.autoResize && (scrollBar.lastScrollRange != scrollBar.scrollableView.scrollRange()
                        || scrollBar.lastScrollExtent != scrollBar.scrollableView.scrollExtent())
            ) {
                scrollBar.requestLayout()
            }
            // Stored after the comparison so the next pre-draw compares against this frame; range
            // 1000 then 1200 triggers one requestLayout, and another frame at 1200 triggers none.
            scrollBar.lastScrollRange = scrollBar.scrollableView.scrollRange()
            scrollBar.lastScrollExtent = scrollBar.scrollableView.scrollExtent()
            scrollBar.updateScrollState()
            if (scrollBar.isScrollbarShown) {
                // After requestLayout the bar reports a pending layout, so the thumb is placed
                // from a layout-change listener instead of with old bounds.
                if (scrollBar.isLaidOut && !scrollBar.isLayoutRequested) {
                    scrollBar.orientationHelper.layoutThumb()
                } else {
                    scrollBar.addOnLayoutChangeListener(ScrollBarLayoutChangeListener(scrollBar))
                }
            }
        }
    }
}
