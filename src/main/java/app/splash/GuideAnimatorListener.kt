/*
 * Reacts to each end of a guide animation on NewGuideLocationActivity. The first end reveals the
 * hint icon and plays its scale animation, but only if the icon is still fully transparent. Every
 * end schedules a block that runs 800 ms later on the main thread and starts the looping ripple.
 * The shared firstRunFlag gates the icon step, and the activity's pendingPermissionCheck flag
 * gates the ripple step.
 */
package app.splash

import android.animation.Animator
import android.view.View
import android.view.animation.AnimationUtils
import app.dimen.AppDispatchers
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class GuideAnimatorListener(
    val firstRunFlag: Ref.BooleanRef,
    val activity: NewGuideLocationActivity
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

        // firstRunFlag is a shared Ref, so clearing it here is also seen by every other holder of
        // the same reference.
        if (firstRunFlag.element) {
            firstRunFlag.element = false
            val icon: View = activity.binding.hintIcon
            val alpha = icon.alpha
            if (alpha == 0.0f) {
                icon.alpha = 1.0f
                icon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_anim))
            }
        }
        AppDispatchers.appScope.launch {
            delay(800L)
            withContext(Dispatchers.Main) {
                // Start the ripple only once
                if (!activity.pendingPermissionCheck) {
                    activity.pendingPermissionCheck = true
                    val lottieRipple = activity.binding.lottieRipple
                    // A repeat count of -1 makes the Lottie ripple loop indefinitely.
                    lottieRipple.repeatCount = -1
                    lottieRipple.visibility = View.VISIBLE
                    lottieRipple.playAnimation()
                }
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }


}
