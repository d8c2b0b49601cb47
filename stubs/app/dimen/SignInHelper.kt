// Stand-in for the One Tap sign-in library's launch helper moved under an app package (play-services-auth is not served; sign-in is not
// rebuilt): the lifecycle its launch runs in and the launcher that shows the account chooser's intent; nothing it shows signs anyone in.
package app.dimen

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.LifecycleOwner

class SignInHelper(
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val launcher: ActivityResultLauncher<IntentSenderRequest>,
)
