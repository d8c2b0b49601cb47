package app.dimen

import app.task3.MediaFollowRefreshTask
import app.user.UserCenter
import kotlinx.coroutines.launch

/**
 * After a sign-in, the outcome of handing the account's store purchases to the server again: when
 * one was taken back, the user is fetched again and a change of VIP state is announced.
 */
class ShortsContinuation(@Suppress("UNUSED_PARAMETER") kind: Int) : (Boolean, Boolean) -> Unit {
    override fun invoke(success: Boolean, hasOrder: Boolean) {
        if (!success || !hasOrder) return
        AppDispatchers.appScope.launch {
            MediaFollowRefreshTask(null).updateUserInfo()
            UserCenter.refreshPowerIfChanged()
        }
    }
}
