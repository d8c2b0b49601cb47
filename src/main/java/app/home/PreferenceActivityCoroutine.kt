package app.home

import com.telrenia.android.localnews.ui.home.PreferenceActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * When the category page opens (its follow state, PreferenceViewModel.loadFollowState) and after a preference change
 * reached the server (its sync observer, MultiActionHandler 1): the toolbar's follow label is set from the stored
 * preferences.
 */
class PreferenceActivityCoroutine(
    private val activity: PreferenceActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SetTitleRightTextTask(activity).run()
    }
}
