package app.dimen

import app.task3.MediaFollowRefreshTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** After a sign-out, fetches the guest's user and config again into the stored auth model. */
class SyncUserTask(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MediaFollowRefreshTask(null).updateUserInfo()
    }
}
