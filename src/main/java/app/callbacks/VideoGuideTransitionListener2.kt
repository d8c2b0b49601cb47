/*
 * Watches guide B's motion transitions and runs VideoGuideShowRunnable each time one finishes at
 * its end state.
 */
package app.callbacks

import androidx.constraintlayout.motion.widget.MotionLayout
import com.telrenia.android.localnews.ui.dialog.VideoSubscriptionGuideBDialogFragment
import app.binding.VideoSubscriptionGuideBinding as VideoSubscriptionGuideBBinding
class VideoGuideTransitionListener2(
    val dialog: VideoSubscriptionGuideBDialogFragment,
    val binding: VideoSubscriptionGuideBBinding,
) : androidx.constraintlayout.motion.widget.TransitionAdapter() {
    override fun onTransitionCompleted(layout: MotionLayout?, state: Int) {
        val end = layout?.endState ?: return
        // A null layout or a completion at any other state is ignored. Posting runs the runnable
        // later on the layout's message queue, not inside this callback.
        if (state != end) return
        layout.post(VideoGuideShowRunnable(dialog, layout, binding))
    }
}
