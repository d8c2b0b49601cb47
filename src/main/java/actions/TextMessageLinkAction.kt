/*
 * Opens the messaging app with the share text prefilled as sms_body, and the bare smsto: scheme
 * leaves the recipient for the user to pick.
 */
package actions

import android.content.Intent
import android.net.Uri
import app.dimen.ViewUtils
import app.res2.StringRes
import app.share.ShareHelper
import app.share.ShareItemType
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import share.image.ShareItem

/** The share screen's text message target: a new message holding the title and the link. */
class TextMessageLinkAction(val kind: Int, val activity: ShareAppActivity, val item: ShareItem) : (String) -> Unit {
    override fun invoke(link: String) {
        val title = item.getTitleFor(ShareItemType.ITEM_TEXT_MESSAGE)
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
            .putExtra("sms_body", ShareHelper.buildShareText(activity, title, link))
        // With no app for smsto: resolveActivity gives null, and starting the intent would throw,
        // so a toast shows instead.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            ViewUtils.showToast(StringRes.App_Share_install)
        }
    }
}
