/*
 * Dismisses loading, then hands a non-empty link to onResult; an empty link calls onFailure, or
 * shows a network-error toast when onFailure is null.
 */
package share.image

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import app.dimen.ViewUtils

class NewsUrlCoroutineStepTwo(
    private val activity: ShareAppActivity,
    private val shareText: String,
    private val onFailure: (() -> Unit)?,
    private val onResult: (String) -> Unit
) {
    suspend fun run() {
        activity.dismissLoading()
        if (shareText.isEmpty()) {
            // invoke returns Unit, never null, so the toast appears only when onFailure itself is
            // null.
            onFailure?.invoke() ?: ViewUtils.showToast(R.string.App_NetWorkError)
            return
        }
        onResult(shareText)
    }
}
