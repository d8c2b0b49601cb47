package app.common

import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment

/**
 * The notices tab's "more" menu action (kind 2, the menu's push switch for [notice]): hands the
 * notice's comment to the list's flag update, which switches its push and saves it on the server.
 */
class ImageShareHandler(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val notice: Notice) : (Notice) -> Unit {
    override fun invoke(target: Notice) {
        when (kind) {
            2 -> (owner as CommentNoticeFragment).viewModel.flagUpdate.value =
                Triple(0, notice.commentId, notice.replyId)
        }
    }
}
