/*
 * When the like animation ends, the owner's like action is enabled again and its Lottie view is
 * hidden. The start, cancel and repeat callbacks do nothing.
 */
package app.font

import android.animation.Animator
import android.view.View

class HideOnAnimationEndListener(val owner: CommentView) :
  Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator) {}
  override fun onAnimationCancel(animation: Animator) {}
  override fun onAnimationRepeat(animation: Animator) {}
  override fun onAnimationEnd(animation: Animator) {
    owner.binding?.let {
      it.actionLike.isEnabled = true
      owner.likeAnimation?.visibility = View.GONE
    }
  }
}
