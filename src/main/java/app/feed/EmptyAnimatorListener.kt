/*
 * An Animator.AnimatorListener whose four callbacks do nothing, for callers that must pass a
 * listener but need no reaction to animation events.
 */
package app.feed

import android.animation.Animator

class EmptyAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) { /* empty implementation */ }
    override fun onAnimationEnd(animation: Animator) { /* empty implementation */ }
    override fun onAnimationCancel(animation: Animator) { /* empty implementation */ }
    override fun onAnimationRepeat(animation: Animator) { /* empty implementation */ }
}
