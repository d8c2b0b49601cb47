/*
 * After a permission dialog animation ends, reveals its reveal view once and then starts the
 * dialog's ripple. The flag is shared through a Ref with the code that created the listener, so
 * the reveal happens only once across runs.
 */
package app.callbacks

import android.animation.Animator
import android.view.animation.AnimationUtils
import app.binding.LocationPermissionBinding
import app.res2.AnimIds
import com.telrenia.android.localnews.ui.dialog.LocationPermissionDialog
import kotlin.jvm.internal.Ref

class PermissionAnimatorListener(
    private val flagRef: Ref.BooleanRef,
    private val binding: LocationPermissionBinding,
    private val dialog: LocationPermissionDialog
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // The flag is cleared before anything else, so later ends skip this block. The scale
        // animation starts only if the view is still at alpha 0, while startRipple runs on every
        // end.
        if (flagRef.element) {
            flagRef.element = false
            binding.revealView.apply {
                if (alpha == 0.0f) {
                    alpha = 1.0f
                    startAnimation(AnimationUtils.loadAnimation(context, AnimIds.scale_anim))
                }
            }
        }
        dialog.startRipple()
    }
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
