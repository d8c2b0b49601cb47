/*
 * Gives NoticePermissionHelper a result launcher registered on a Fragment. The Kotlin callback is
 * wrapped in ActivityResultCallbackAdapter before it is handed to the fragment's
 * registerForActivityResult.
 */
package app.notice2

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

class FragmentLauncherFactory(
    val fragment: Fragment,
) : NoticePermissionHelper.LauncherFactory {
    override fun registerLauncher(
        contract: ActivityResultContract<Intent, ActivityResult>,
        callback: (result: ActivityResult) -> Unit
    ): ActivityResultLauncher<Intent> {
        // This has to run before the fragment is started, or registration throws.
        return fragment.registerForActivityResult(
            contract, NoticePermissionHelper.ActivityResultCallbackAdapter(callback)
        )
    }
}
