/*
 * Watches the guide's motion layout and, once a transition completes at the end state, posts an
 * f_2 built from the fragment, layout, binding and 4 onto the layout. Any other state is ignored.
 */
package app.callbacks

import androidx.constraintlayout.motion.widget.MotionLayout
import bindings.VideoSubscriptionGuideABinding as VideoGuideBinding
import com.google.firebase.crashlytics.internal.common.f_2
import com.telrenia.android.localnews.ui.dialog.VideoSubscriptionGuideADialogFragment

internal class VideoGuideTransitionListener(
    private val fragment: VideoSubscriptionGuideADialogFragment,
    private val bin: VideoGuideBinding,
) : androidx.constraintlayout.motion.widget.TransitionAdapter() {
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        motionLayout?.let { layout ->
            when(currentId) {
                layout.endState -> {
                    // Posting runs the task after this completion callback returns, not inside it.
                    layout.post(f_2(fragment, layout, bin, 4))
                }
                else -> {}
            }
        }
    }

}
