/*
 * Transition listener that ignores start, progress and trigger events and acts only when a
 * MotionLayout completes a transition.
 */
package app.font

import androidx.constraintlayout.motion.widget.MotionLayout
import app.sync.ViewActionTask

class MotionTransitionEndListener : MotionLayout.TransitionListener {
    override fun onTransitionStarted(layout: MotionLayout?, startId: Int, endId: Int) {}
    override fun onTransitionChange(layout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
    override fun onTransitionTrigger(layout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
    override fun onTransitionCompleted(layout: MotionLayout?, state: Int) {
        // Completion at any state other than the end state is ignored. Reaching it posts
        // ViewActionTask(layout, 12) to the layout's queue.
        if (layout != null && state == layout.getEndState()) layout.post(ViewActionTask(layout, 12))
    }
}
