/*
 * A function object whose kind 0 shares an image with text to Instagram. Every other kind returns
 * LocalLiveData.combine over the three stored sources and the argument. The fields are untyped and
 * are cast per branch when invoke runs.
 */
package share.image

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import app.dimen.ViewUtils
import app.res2.StringRes
import com.telrenia.android.localnews.model.ext.LocalLiveData
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import app.share.ShareHelper
import app.share.ShareItemType

class InstagramShareLambda(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        p1 as String
        val newsTitle = (second as ShareItem).getTitleFor(ShareItemType.ITEM_INSTAGRAM)
        val context: Context = first as ShareAppActivity
        val image = third as Uri
        try {
          val intent = Intent("android.intent.action.SEND")
          intent.type = "image/*"
          intent.putExtra("android.intent.extra.TEXT", ShareHelper.buildShareText(context, newsTitle, p1))
          intent.putExtra("android.intent.extra.STREAM", image)
          // Only an installed activity whose package starts with com.instagram.android
          // (case-sensitive) is targeted. When none matches, or any step throws, the code falls
          // through to the install toast.
          val info = context.packageManager.queryIntentActivities(intent, 0)
              .firstOrNull { it.activityInfo.packageName.startsWith("com.instagram.android", false) }
          if (info != null) {
            intent.setPackage(info.activityInfo.packageName)
            // The chooser title is App_Share formatted with App_Name.
            context.startActivity(Intent.createChooser(intent,
                context.getString(StringRes.App_Share, context.getString(StringRes.App_Name))))
            return Unit
          }
        } catch (e: Throwable) {
          e.printStackTrace()
        }
        ViewUtils.showToast(StringRes.App_Share_install)
        return Unit
      }
      else -> {
        return LocalLiveData.combine(first as LocalLiveData<*>, second as LiveData<*>, third as LiveData<*>, p1)
      }
    }
  }
}
