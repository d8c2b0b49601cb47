/*
 * Suspend function object that dismisses a RecommendNewsPop only while its activity is alive and
 * the popup is showing, logging any Throwable; it repeats the guarded dismiss in
 * RecommendNewsPop's own lifecycle block.
 */
package app.popup

import app.dimen.Logger2

class ClosePopSuspend(private val pop: RecommendNewsPop) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form a launch takes it in (app.dialog.SwitchClickListener: the popup's close button). */
    constructor(pop: RecommendNewsPop, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?) : this(pop)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invokeSuspend()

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
