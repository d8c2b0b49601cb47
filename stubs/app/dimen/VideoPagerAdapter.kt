// Stand-in for the One Tap sign-in library's launch block under an app name (play-services-auth is not served; sign-in is not rebuilt):
// run in the helper's lifecycle, it hands the sign-in result's pending intent to the helper's launcher.
package app.dimen

import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class VideoPagerAdapter(
    private val helper: SignInHelper,
    private val result: BeginSignInResult,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        helper.launcher.launch(IntentSenderRequest.Builder(result.pendingIntent).build())
    }
}
