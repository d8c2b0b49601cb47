/*
 * Rewinds the MotionLayout to its start, then plays it to the end again only while the subscribe
 * button is enabled.
 */
package app.store.billing

import androidx.constraintlayout.motion.widget.MotionLayout
import databinding.ProductBinding as FragmentProductBinding

class TransitionCompletedCoroutine(
    private val layout: MotionLayout,
    private val binding: FragmentProductBinding,
) {
    fun invokeSuspend() {
        layout.progress = 0f
        if (binding.cardAction.isEnabled) {
            layout.transitionToEnd()
        }
    }
}
