/*
 * Applies each animation frame to one of two targets, chosen by branch. Branch 0 spins the
 * activity's refresh icon, and any other value sets an expandable text view's height.
 */
package app.main.listeners

import android.animation.ValueAnimator
import android.view.KeyEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.widget.ExpandableTextView

internal class ExpandableHeightAnimatorListener(
  private val target: KeyEvent.Callback,
  private val branch: Int
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
    when (branch) {
      0 -> {
        val value = valueAnimator.animatedValue as Float
        (target as MainActivity).refreshIcon?.run {
          // Taking the value modulo 360 keeps the angle within one turn, so 450 becomes 90.
          rotation = value % 360
          invalidateSelf()
        }
      }
      else -> {
        val view = target as ExpandableTextView
        view.layoutParams = view.layoutParams.apply { height = valueAnimator.animatedValue as Int }
      }
    }
  }
}
