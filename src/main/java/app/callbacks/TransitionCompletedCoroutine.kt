package app.callbacks

import androidx.constraintlayout.motion.widget.MotionLayout
import app.binding.VideoSubscriptionGuideBinding
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Resets [layout]'s progress and calls its F() only while [binding]'s guide view is enabled.
 */
internal suspend fun transitionCompletedCoroutine(
    layout: MotionLayout,
    binding: VideoSubscriptionGuideBinding,
) {
    // Progress resets even when the guide view is disabled; only F() depends on it.
    layout.setProgress(0F)
    if (binding.guideView.isEnabled) {
        layout.transitionToEnd()
    }
}

/**
 * [transitionCompletedCoroutine] as the launch block that VideoGuideShowRunnable hands to
 * CoroutineLauncher once guide B's transition has ended.
 */
class TransitionCompletedCoroutine(
    private val layout: MotionLayout,
    private val binding: VideoSubscriptionGuideBinding,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = transitionCompletedCoroutine(layout, binding)
}
