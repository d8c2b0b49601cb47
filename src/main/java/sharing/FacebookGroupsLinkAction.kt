package sharing

import app.dimen.ViewUtils
import app.res2.StringRes
import app.share.ShareHelper
import app.share.ShareItemType
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import share.image.ShareItem

/** The share screen's Facebook Groups target: hands the link to the Facebook app, or asks to install it. */
class FacebookGroupsLinkAction(val kind: Int, val activity: ShareAppActivity, val item: ShareItem) : (String) -> Unit {
    override fun invoke(link: String) {
        val title = item.getTitleFor(ShareItemType.ITEM_FACEBOOK_GROUPS)
        if (!ShareHelper.shareTo(activity, "com.facebook.katana", title, link, null)) {
            ViewUtils.showToast(StringRes.App_Share_install)
        }
    }
}
