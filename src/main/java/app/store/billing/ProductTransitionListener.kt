/*
 * Reacts to a MotionLayout finishing a transition. Only when the layout has reached its end state
 * does it post an r_2 task built from the fragment, layout and binding.
 */
package app.store.billing

import androidx.constraintlayout.motion.widget.MotionLayout
import databinding.ProductBinding
import com.facebook.internal.r_2
import com.telrenia.android.localnews.ui.vip.ProductFragment

class ProductTransitionListener(
    private val fragment: ProductFragment,
    private val binding: ProductBinding,
) : androidx.constraintlayout.motion.widget.TransitionAdapter() {
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        if (motionLayout == null || motionLayout.endState != currentId) {
            return
        }
        // Posting defers the task until after this callback has returned.
        motionLayout.post(
            r_2(
                fragment,
                motionLayout,
                binding,
                4
            )
        )
    }
}
