package app.popup

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * The local-notice tip's gestures: a swipe (a fling mostly up, down or sideways) dismisses the
 * tip; a tap does nothing.
 */
class GestureListener(private val pop: AcceptLocalNoticeTipPop) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (abs(velocityX) < MIN_VELOCITY && abs(velocityY) < MIN_VELOCITY) return false
        pop.dismiss()
        return true
    }

    private companion object {
        const val MIN_VELOCITY = 200f
    }
}
