package rate

import android.view.View
import app.binding.RateDialogBinding
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Once the keyboard is up in the rate dialog, scrolls its content down to the feedback field. */
class RateDialogJob(
    private val binding: RateDialogBinding,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        binding.scrollContent.fullScroll(View.FOCUS_DOWN)
    }
}
