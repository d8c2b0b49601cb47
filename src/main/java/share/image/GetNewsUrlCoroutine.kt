/*
 * Builds a share link between two main-thread steps: loading is shown first, buildShareLink runs
 * in the caller's coroutine context, and then loading is dismissed and the link is delivered or
 * its failure handled.
 */
package share.image

import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetNewsUrlCoroutine(
    private val activity: ShareAppActivity,
    private val shareText: String,
    private val onFailure: (() -> Unit)?,
    private val onResult: (String) -> Unit
) {
    suspend fun run() {
        withContext(Dispatchers.Main) { NewsUrlCoroutineStepOne(activity).run() }
        val url = activity.buildShareLink(shareText)
        withContext(Dispatchers.Main) { NewsUrlCoroutineStepTwo(activity, url, onFailure, onResult).run() }
    }
}
