package app.home

import com.telrenia.android.localnews.ui.home.MeFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The Me tab after a task was completed (its TaskCompleteEvent observer, UiActionHandler 11): the user card and the
 * VIP card are shown again from the stored user and power, which the task's answer may have changed.
 */
class MeLoadAction(
    private val fragment: MeFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.updateUserInfo()
        fragment.updateVipInfo()
    }
}
