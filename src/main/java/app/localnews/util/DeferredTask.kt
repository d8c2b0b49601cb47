/*
 * Runs one deferred action chosen by kind, casting the stored target to the type that action
 * needs, so a target and kind that don't match throw ClassCastException when run.
 */
package app.localnews.util

import androidx.constraintlayout.widget.ConstraintLayout
import com.telrenia.android.localnews.ui.MainActivity
import com.tp.adx.sdk.InnerNativeMgr

// kind 0 drains the task queue, 1 notifies the native ad listener, anything else shows the news history tip
class DeferredTask(private val target: Any, private val kind: Int) : Runnable {
    /**
     * The layout is ignored; this always builds the history-tip kind with the activity as target.
     */
    constructor(layout: ConstraintLayout, activity: MainActivity) : this(activity, 2)

    override fun run() {
        when (this.kind) {
            0 -> {
                while (true) {
                    try {
                        val task = (this.target as TaskQueue).queue.remove() as TaskQueue.Task
                        this.target.process(task)
                    } catch (e: InterruptedException) {
                        // Restores the interrupt flag; the loop has no exit and goes on taking
                        // tasks afterwards.
                        Thread.currentThread().interrupt()
                    }
                }
            }
            1 -> {
                val listener = (this.target as InnerNativeMgr).j
                if (listener != null) {
                    listener.b()
                }
            }
            else -> {
                val fragment = (this.target as MainActivity).newsFragment
                // A missing newsFragment skips both the flag and the call.
                if (fragment == null) {
                    return
                } else {
                    fragment.needShowHistoryTip = true
                    fragment.showHistoryTipIfNeeded()
                }
            }
        }
    }
}
