package app.dispatch4

import android.app.Activity

/**
 * Shared callback; [kind] picks the case, [target] is the object that created it.
 */
class DispatchAction(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // A screen other than the main one got a Google review event: the in-app review.
            else -> ShowReviewDialogHandler.launchReview(target as Activity)
        }
        return Unit
    }
}
