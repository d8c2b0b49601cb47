/*
 * Shows the share activity's loading indicator; GetNewsUrlCoroutine runs it on the main
 * dispatcher.
 */
package share.image

import com.telrenia.android.localnews.ui.share.ShareAppActivity

class NewsUrlCoroutineStepOne(private val activity: ShareAppActivity) {
    suspend fun run() {
        activity.showLoading()
        return
    }
}
