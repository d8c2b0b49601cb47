/*
 * Gives NoticePermissionHelper a result launcher registered on a BaseDialogActivity. The plain
 * Kotlin callback is wrapped in ActivityResultCallbackAdapter so that registerForActivityResult
 * can accept it.
 */
package app.notice2

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import app.ui.base.BaseDialogActivity

class ComponentLauncherFactory(
    val componentLauncher: BaseDialogActivity<*>,
) : NoticePermissionHelper.LauncherFactory {
    override fun registerLauncher(
        contract: ActivityResultContract<Intent, ActivityResult>,
        callback: (result: ActivityResult) -> Unit
    ): ActivityResultLauncher<Intent> {
        // Registration must happen before the activity reaches STARTED, so this factory has to be
        // used while the host is still being set up.
        return componentLauncher.registerForActivityResult(
            contract, NoticePermissionHelper.ActivityResultCallbackAdapter(callback)
        )
    }
}
