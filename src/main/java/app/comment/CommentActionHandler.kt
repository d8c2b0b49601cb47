package app.comment

import android.view.View
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity

/**
 * The taps on the rows of a comment list ([fragment]): a comment or a reply opens the input screen
 * for a reply to it, a name or avatar its author's page, the menu its menu (the delete dialog for
 * the user's own), "more replies" the replies page. [kind] names the list (1: the comment list).
 */
class CommentActionHandler(private val fragment: CommentListFragment, kind: Int) :
    (View, Any, ClickEvent) -> Unit {

    override fun invoke(view: View, item: Any, event: ClickEvent) {
        val presenter = fragment.commentMenu ?: return
        val objType = fragment.newsObjType
        val newsId = fragment.newsId
        when (event) {
            ClickEvent.CLICK_COMMENT, ClickEvent.CLICK_COMMENT_REPLY -> when (item) {
                is Comment -> presenter.showReplyInput(objType, newsId, item.id, item.content, item.userName, item.userId)
                is ReplyComment -> presenter.showReplyInput(
                    objType, newsId, item.commentId, item.content, item.userName, item.userId, referId = item.id
                )
            }

            ClickEvent.CLICK_USER -> when (item) {
                is Comment -> UserHomePageActivity.Navigator.start(view.context, item.userName, item.userId, fragment.commentType)
                is ReplyComment -> UserHomePageActivity.Navigator.start(view.context, item.userName, item.userId, fragment.commentType)
            }

            ClickEvent.CLICK_COMMENT_MENU -> when (item) {
                is Comment -> presenter.showMenuDialog(fragment.news, item, fragment.childFragmentManager)
                is ReplyComment -> presenter.showMenuDialog(fragment.news, item, fragment.childFragmentManager)
            }

            ClickEvent.CLICK_COMMENT_MORE_HINT -> if (item is Comment) {
                view.context.startActivity(RepliesListActivity.createIntent(view.context, objType, newsId, item.id, 0))
            }

            else -> {}
        }
    }
}
