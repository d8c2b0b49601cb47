/*
 * Animator listener that writes each animated float into the text view's per-character offset at
 * its fixed index, then redraws the view.
 */
package app.font

import android.animation.ValueAnimator
import com.telrenia.android.localnews.widget.WaveTextView

class WaveTextAnimationListener(val textView: WaveTextView, val index: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        this.textView.charOffsets.set(this.index, animation.getAnimatedValue() as Float)
        this.textView.invalidate()
    }
}
