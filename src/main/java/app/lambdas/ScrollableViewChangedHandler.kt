/*
 * Handles scroll changes for the bar: calls from any view other than its current scrollable view
 * are ignored; otherwise scroll state is refreshed and, while the bar is shown, the thumb moves
 * and hiding is scheduled.
 */
package app.lambdas

import com.telrenia.android.localnews.widget.scrollbar.ScrollableView
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar

import kotlin.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [StandaloneScrollBar]'s scroll-changed handling. */
class ScrollableViewChangedHandler(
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
            scrollBar.updateScrollState()
            if (scrollBar.isScrollbarShown) {
                scrollBar.updateThumbPosition()
                scrollBar.scheduleHide()
            }
        }
    }
}
