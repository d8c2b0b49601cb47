/*
 * Handles comment row clicks: as a (View, UserContent, ClickType) function it either opens the
 * replies screen for a comment or has the fragment's view model toggle a like, both keyed by
 * objType and newsId.
 */
package app.mycontent

import android.view.View
import recycler.CommentListAdapter.ClickType
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentNorFragment

class CommentClickHandler(private val fragment: MyContentCommentNorFragment) :
    (View, UserContent, ClickType) -> Unit {
    override fun invoke(view: View, userContent: UserContent, clickType: ClickType) {
        when (clickType) {
            ClickType.Reply -> {
                // requireActivity throws if the fragment is not attached, so clicks must only
                // arrive while it is.
                val context = fragment.requireActivity()
                context.startActivity(
                    RepliesListActivity.createIntent(
                        context,
                        userContent.objType,
                        userContent.newsId,
                        userContent.commentId,
                        0
                    )
                )
            }

            ClickType.ToggleLike -> {
                fragment.viewModel.toggleLike(userContent.objType, userContent.newsId)
            }
        }

    }
}
