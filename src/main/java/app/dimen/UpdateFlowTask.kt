package app.dimen

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts Play's update screen for [info] on the main thread, [updateType] 1 immediate (forced) and
 * 0 flexible; its end comes back through [UpdateChecker.onActivityResult]. A screen that does not
 * start ends the check.
 */
class UpdateFlowTask(
    private val manager: AppUpdateManager,
    private val info: AppUpdateInfo,
    private val checker: UpdateChecker,
    private val updateType: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            val started = try {
                manager.startUpdateFlowForResult(
                    info, checker.activity, AppUpdateOptions.defaultOptions(updateType), UpdateChecker.REQUEST_UPDATE
                )
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (!started) checker.finishCheck()
        }
    }
}
