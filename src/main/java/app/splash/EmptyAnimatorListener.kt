/*
 * Implements every Animator.AnimatorListener callback as a no-op, giving a listener that reacts to
 * nothing.
 */
package app.splash

import android.animation.Animator

class EmptyAnimatorListener : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }


}
