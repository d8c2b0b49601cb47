/*
 * Restarts the given AnimatorSet 2 seconds after each end for as long as activity.localeChecked
 * stays false. This makes the hint loop until the menu click handler sets that flag.
 */
package app.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HintAnimationListener(
    val activity: NewGuideLocationActivity,
    val animatorSet: AnimatorSet
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (!activity.localeChecked) {
            // Replay the hint after a pause until the user has opened the menu
            activity.lifecycleScope.launch {
                delay(2000L)
                animatorSet.start()
            }
        }
    }
}
