/*
 * A function object with three behaviours chosen by kind. Kind 0 sends an image and text to
 * Messenger, and kind 1 returns LocalLiveData.merge over the three stored sources and the
 * argument. Any other kind launches a coroutine built from a news item, the bitmap argument, an
 * optional push config and a push task handler. Every branch except kind 1 returns Unit.
 */
package share.image

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import app.dimen.ViewUtils
import app.res2.StringRes
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.model.ext.LocalLiveData
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.core.push.task.PushTaskHandler
import push2.ImageViewUtils
import coroutines.CoroutineLauncher
import app.share.ShareHelper
import app.share.ShareItemType

class MessengerShareLambda(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        p1 as String
        val newsTitle = (second as ShareItem).getTitleFor(ShareItemType.ITEM_IMAGE_FACEBOOK_MESSENGER)
        val activity = first as ShareAppActivity
        val image = third as Uri
        val intent = Intent()
        intent.action = "android.intent.action.SEND"
        intent.type = "image/*"
        intent.putExtra("android.intent.extra.TITLE", newsTitle)
        intent.putExtra("android.intent.extra.TEXT", ShareHelper.buildShareText(activity, newsTitle, p1))
        intent.putExtra("android.intent.extra.STREAM", image)
        // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
        // image Uri.
        intent.addFlags(1)
        // Unlike the Instagram path, there is no try/catch here, so an exception from the query or
        // from startActivity reaches the caller. A missing package only produces the install
        // toast.
        val info = activity.packageManager.queryIntentActivities(intent, 0)
            .firstOrNull { it.activityInfo.packageName.startsWith("com.facebook.orca", false) }
        if (info != null) {
          intent.setPackage(info.activityInfo.packageName)
          activity.startActivity(Intent.createChooser(intent,
              activity.getString(StringRes.App_Share, activity.getString(StringRes.App_Name))))
        } else {
          ViewUtils.showToast(StringRes.App_Share_install)
        }
        return Unit
      }
      1 -> {
        return LocalLiveData.merge(first as LocalLiveData<*>, second as LiveData<*>, third as LiveData<*>, p1)
      }
      else -> {
        CoroutineLauncher.launch(ImageViewUtils(first as News, p1 as Bitmap, second as PushConfig?, third as PushTaskHandler, null))
        return Unit
      }
    }
  }
}
