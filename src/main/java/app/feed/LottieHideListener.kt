/*
 * Sets the holder's lottiePlay view to GONE when the animation ends; start, repeat and cancel are
 * ignored, so a cancelled animation leaves the view's visibility unchanged.
 */
package app.feed

import android.animation.Animator
import android.view.View

class LottieHideListener(val holder: VideoPagerAdapter.ExoVideoViewHolder) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        holder.binding.lottiePlay.setVisibility(View.GONE)
    }
    override fun onAnimationCancel(animation: Animator) {}
}
