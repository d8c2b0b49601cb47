/*
 * Touch behaviour depends on kind. Kind 0 clears the election header background and returns false,
 * so the view keeps handling the touch. Any other kind feeds the event to the popup's gesture
 * detector and consumes it.
 */
package app.dispatch4

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import app.popup.AcceptLocalNoticeTipPop

/**
 * Touch listener whose behaviour is selected by [kind].
 */
class GestureTouchListener(
    val owner: Any?,
    val kind: Int,
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (0==kind) {
            (owner as ElectionViewHolder).binding.header.binding.root.setBackgroundColor(Color.TRANSPARENT)
            return false
        }
        else {
            (owner as AcceptLocalNoticeTipPop).gestureDetector.onTouchEvent(event)
            return true
        }
    }
}
