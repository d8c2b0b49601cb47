package app.dispatch4

import app.popup.MenuAction
import com.telrenia.android.localnews.ui.dialog.TypeFaceFontDialogFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity

/**
 * The link page's toolbar menu answers (kind 8; ViewActionHandler2 11 builds the short menu with
 * it). The menu hands on only the items it does not run itself; of the short menu that is the
 * font size, which opens the font dialog as the page's own font button does.
 */
class ViewActionCallback(private val activity: NewsLinkActivity, private val kind: Int) : (Int?) -> Unit {
    override fun invoke(action: Int?) {
        if (action == MenuAction.MENU_FONT_SIZE.ordinal) {
            activity.fontDialog = TypeFaceFontDialogFragment()
            activity.fontDialog?.show(activity.supportFragmentManager, null)
        }
    }
}
