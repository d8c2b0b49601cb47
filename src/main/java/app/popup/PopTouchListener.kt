package app.popup

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import app.popup.MostCommentPop.Companion.offsetForStatusBar

/**
 * The full-screen [MostCommentPop]'s touch interceptor: a touch on the popup's content is the
 * popup's own; a touch anywhere else goes on to the screen below ([parent]'s window), moved down
 * by the status bar height, so the page stays usable while the popup shows.
 */
class PopTouchListener(private val pop: MostCommentPop, private val parent: View) : View.OnTouchListener {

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
