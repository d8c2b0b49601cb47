/*
 * A function object with three behaviours chosen by kind. Kind 0 shares an image to Telegram, and
 * kind 1 runs a push image task to completion. Any other kind submits city feedback through the
 * NewsApiService passed as the argument.
 */
package share.image

import android.graphics.Bitmap
import android.net.Uri
import app.dimen.ViewUtils
import app.res2.StringRes
import com.telrenia.android.localnews.core.push.task.PushTaskHandler
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import coroutines.CoroutineLauncher
import app.share.ShareHelper
import app.share.ShareItemType
import app.user.NewsApiService

class TelegramShareLambda(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        p1 as String
        val newsTitle = (second as ShareItem).getTitleFor(ShareItemType.ITEM_IMAGE_TELEGRAM)
        // The install toast is shown when shareToTelegram returns false.
        if (!ShareHelper.shareToTelegram(first as ShareAppActivity, newsTitle, p1, third as Uri)) {
          ViewUtils.showToast(StringRes.App_Share_install)
        }
        return Unit
      }
      1 -> {
        // runBlocking blocks the calling thread until PushImageTask finishes, then returns its
        // result.
        return CoroutineLauncher.runBlocking(
            kotlin.coroutines.EmptyCoroutineContext,
            PushTaskHandler.PushImageTask(first as FcmPush, second as String, p1 as Bitmap, third as PushTaskHandler, null)
        )
      }
      else -> {
        // The three stored strings become admin_name, content and postal_code in the request map.
        return (p1 as NewsApiService).submitCityFeedback(
            hashMapOf(
                "admin_name" to first as String,
                "content" to second as String,
                "postal_code" to third as String
            )
        )
      }
    }
  }
}
