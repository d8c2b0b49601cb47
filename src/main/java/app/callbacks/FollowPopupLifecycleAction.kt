package app.callbacks

import app.dimen.Logger2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * [FollowEventPopup]'s lifecycle step, run by LifecycleLauncher when its activity's lifecycle ends:
 * the popup is dismissed while it shows and the activity is still alive; errors are logged.
 */
class FollowPopupLifecycleAction(
    private val popup: FollowEventPopup,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (!popup.activity.isFinishing && !popup.activity.isDestroyed && popup.isShowing) {
                popup.dismiss()
            }
        } catch (e: Throwable) {
            Logger2.logError("dismiss:", e)
        }
    }
}
