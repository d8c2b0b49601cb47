package sharing

import app.dimen.ViewUtils
import app.res2.StringRes
import app.share.ShareHelper
import app.share.ShareItemType
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import share.image.ShareItem

/** The share screen's Nextdoor target: hands the link to the Nextdoor app, or asks to install it. */
class NextdoorLinkAction(val kind: Int, val activity: ShareAppActivity, val item: ShareItem) : (String) -> Unit {
    override fun invoke(link: String) {
        val title = item.getTitleFor(ShareItemType.ITEM_NEXT_DOOR)
        if (!ShareHelper.shareTo(activity, "com.nextdoor", title, link, null)) {
            ViewUtils.showToast(StringRes.App_Share_install)
        }
    }
}
