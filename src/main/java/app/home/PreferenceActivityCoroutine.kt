package app.home

import com.telrenia.android.localnews.ui.home.PreferenceActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * After a preference change reached the server (the category page's sync observer, MultiActionHandler 1): the
 * toolbar's follow label is set again from the stored preferences.
 */
class PreferenceActivityCoroutine(
    private val activity: PreferenceActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SetTitleRightTextTask(activity).run()
    }
}
