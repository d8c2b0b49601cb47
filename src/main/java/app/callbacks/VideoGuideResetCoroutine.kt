/*
 * Resets the motion layout to progress 0 and, only while the action button is enabled, plays the
 * transition to its end again.
 */
package app.callbacks

import androidx.constraintlayout.motion.widget.MotionLayout
import bindings.VideoSubscriptionGuideABinding as VideoGuideBinding

internal class VideoGuideResetCoroutine(
    private val layout: MotionLayout,
    private val bindings: VideoGuideBinding,
) {
    fun run() {
        layout.progress = 0f
        if (bindings.actionButton.isEnabled) {
            layout.transitionToEnd()
        }
    }
}
