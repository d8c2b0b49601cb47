package app.popup

import app.dimen.Logger2

class ClosePopSuspend(private val pop: RecommendNewsPop) {
    /**
     * Dismisses only while the activity is alive and the popup is showing. Errors are logged, not
     * thrown.
     */
    fun invokeSuspend() {
        try {
            if (!pop.activity5.isFinishing && !pop.activity5.isDestroyed && pop.isShowing) {
                pop.dismiss()
            }
        } catch (th: Throwable) {
            Logger2.logError("dismiss:", th)
        }
    }
}
