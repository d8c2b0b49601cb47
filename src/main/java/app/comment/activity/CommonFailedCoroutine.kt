/*
 * Shows the comment-failed dialog with the network-failure message on the given activity. It first
 * dismisses the dialog the activity holds as current, so the new one does not stack on top of it.
 */
package app.comment.activity

import app.res2.StringRes
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.dialog.CommonSingleBtnDialog

class CommonFailedCoroutine(
    val activity: NewsCommentActivity
) {
    fun run() {
        val currentDialog = activity.currentDialog
        if (currentDialog != null) {
            // dismissAllowingStateLoss still dismisses after the activity's state is saved, where
            // a plain dismiss would throw.
            currentDialog.dismissAllowingStateLoss()
        }
        val dialog = CommonSingleBtnDialog.ArgsFactory.newInstance(
            StringRes.App_Comment_Failed,
            StringRes.App_Comment_Failed_Network,
            requestKey = "news_comment_failed"
        )
        val fragmentManager = activity.supportFragmentManager
        dialog.show(fragmentManager, "")
    }
}
