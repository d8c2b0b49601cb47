package app.dimen

import com.google.android.gms.tasks.OnFailureListener
import com.telrenia.android.localnews.network.rsp.VersionResp
import kotlin.jvm.internal.Ref

/**
 * Play's update info could not be had (no Play store, an app not installed from it): the app's
 * own update dialog offers [resp]'s version instead, unless another listener of [handled] acted.
 */
class UpdateFailureListener(
    private val checker: UpdateChecker,
    private val handled: Ref.BooleanRef,
    private val resp: VersionResp,
    private val ignoredVersions: List<Any?>,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (checker.activity.isDestroyed || handled.element) return
        handled.element = true
        checker.showUpdateDialog(resp, ignoredVersions)
    }
}
