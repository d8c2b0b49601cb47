package runnables

import androidx.lifecycle.lifecycleScope
import bindings.VideoSubscriptionGuideABinding
import com.telrenia.android.localnews.ui.dialog.VideoSubscriptionGuideADialogFragment
import kotlinx.coroutines.launch

/** A runnable posted by a screen, by kind. Kind 8: guide A is shown and laid out, so its motion runs to the end. */
class RewardRequestAction(private val kind: Int, private val target: Any, private val arg: Any) : Runnable {
    override fun run() {
        when (kind) {
            8 -> {
                val fragment = target as VideoSubscriptionGuideADialogFragment
                val binding = arg as VideoSubscriptionGuideABinding
                fragment.lifecycleScope.launch {
                    VideoSubscriptionGuideADialogFragment.SubscriptionGuideCoroutine(binding).run()
                }
            }
        }
    }
}
