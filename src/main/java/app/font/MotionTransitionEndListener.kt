package app.font

import androidx.constraintlayout.motion.widget.MotionLayout
import app.sync.ViewActionTask

class MotionTransitionEndListener : MotionLayout.h_2 {
    override fun a(state: Int, layout: MotionLayout?) {
        // Acts only on reaching the end state; the action is posted, not run inline.
        if (layout != null && state == layout.getEndState()) layout.post(ViewActionTask(layout, 12))
    }
}
