package app.dimen

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.telrenia.android.localnews.network.rsp.VersionResp
import kotlin.jvm.internal.Ref

/**
 * The end of Play's update-info request: a cancelled request (which neither the success nor the
 * failure listener hears) ends the check, unless another listener of [handled] acted.
 */
class UpdateCompleteListener(
    private val checker: UpdateChecker,
    private val handled: Ref.BooleanRef,
    private val resp: VersionResp,
    private val ignoredVersions: List<Any?>,
) : OnCompleteListener<AppUpdateInfo> {
    override fun onComplete(task: Task<AppUpdateInfo>) {
        if (task.isCanceled && !handled.element) {
            handled.element = true
            checker.skipUpdate()
        }
    }
}
