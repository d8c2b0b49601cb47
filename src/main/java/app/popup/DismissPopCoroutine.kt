/*
 * Dismisses the popup only while its activity is neither finishing nor destroyed and the popup is
 * showing, logging any throwable instead of rethrowing it.
 */
package app.popup

import app.dimen.Logger2

class DismissPopCoroutine(private val pop: MostCommentPop) {

    operator fun invoke() {
        try {
            if (!pop.getActivity().isFinishing && !pop.getActivity().isDestroyed) {
                if (pop.isShowing) {
                    pop.dismiss()
                }
            }
        } catch (e: Throwable) {
            Logger2.logError("dismiss:",e)
        }
    }
}
