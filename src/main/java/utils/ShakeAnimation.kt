package utils

import android.animation.ObjectAnimator
import android.view.View

/**
 * Shakes [view] side to side [times] times (a small rotation there and back) to draw the eye to
 * it; the caller keeps the animator to cancel it when the screen pauses.
 */
fun startShakeAnimation(times: Int, view: View): ObjectAnimator =
    ObjectAnimator.ofFloat(view, View.ROTATION, 0f, -12f, 12f, -12f, 12f, 0f).apply {
        duration = 600L
        repeatCount = (times - 1).coerceAtLeast(0)
        start()
    }
