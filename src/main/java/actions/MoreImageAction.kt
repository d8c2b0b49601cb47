package actions

import android.net.Uri
import app.dimen.ViewUtils
import app.res2.StringRes
import app.share.ShareHelper
import app.share.ShareItemType
import com.telrenia.android.localnews.ui.share.ShareAppActivity

/** The share image dialog's "more" target: the image and its title to any app, through the system's chooser. */
class MoreImageAction(val activity: ShareAppActivity, val kind: Int) : (Uri) -> Unit {
    override fun invoke(image: Uri) {
        val title = activity.shareViewModel.uiState.value?.item?.getTitleFor(ShareItemType.ITEM_IMAGE_MORE)
        if (!ShareHelper.shareToApp(activity, title, null, image)) {
            ViewUtils.showToast(StringRes.App_Share_install)
        }
    }
}
