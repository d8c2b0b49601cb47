package app.common

import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment

/**
 * The notices tab's "more" menu action (kind 2, the menu's push switch for [notice]): turns the
 * notice's push off (or back on) and tells the notices list, which drops that comment's notices.
 */
class ImageShareHandler(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val notice: Notice) : (Notice) -> Unit {
    override fun invoke(target: Notice) {
        when (kind) {
            2 -> {
                notice.changeOpenNotify()
                (owner as CommentNoticeFragment).viewModel.openNotify.postValue(
                    Pair(notice.commentId, if (notice.isOpenNotify) 1 else 0)
                )
            }
        }
    }
}
