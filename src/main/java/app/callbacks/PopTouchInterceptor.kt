package app.callbacks

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import app.popup.MostCommentPop.Companion.offsetForStatusBar

/**
 * Touch interceptor of a full-screen popup ([kind] 1: RecommendNewsPop, MostCommentPop): a touch on the popup's
 * content is the popup's own; any other touch goes on to the screen below ([parent]'s window),
 * moved down by the status bar height, so the page stays usable while the popup shows.
 */
class PopTouchInterceptor(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val pop: PopupWindow,
    private val parent: View
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val content = (pop.contentView as? android.view.ViewGroup)?.getChildAt(0) ?: return false
        val bounds = Rect()
        content.getGlobalVisibleRect(bounds)
        if (bounds.contains(event.rawX.toInt(), event.rawY.toInt())) return false
        val moved = event.offsetForStatusBar()
        try {
            parent.rootView.dispatchTouchEvent(moved)
        } finally {
            moved.recycle()
        }
        return true
    }
}
