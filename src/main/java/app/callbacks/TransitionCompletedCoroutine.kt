package app.callbacks

import androidx.constraintlayout.motion.widget.MotionLayout
import app.binding.VideoSubscriptionGuideBinding

/**
 * Resets [layout]'s progress and calls its F() only while [binding]'s guide view is enabled.
 */
internal suspend fun transitionCompletedCoroutine(
    layout: MotionLayout,
    binding: VideoSubscriptionGuideBinding,
) {
    // Progress resets even when the guide view is disabled; only F() depends on it.
    layout.setProgress(0F)
    if (binding.guideView.isEnabled) {
        layout.transitionToEnd()
    }
}
