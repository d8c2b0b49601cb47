/*
 * Applies one of two updates to a news detail fragment, chosen by kind. Kind 0 flips the follow
 * state of the open news. Any other kind applies a comment-count event to the open news and to
 * matching recommended rows in the adapter list.
 */
package app.newsdetail

import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment

class CommentCountUpdateHandler(
    private val fragment: BaseNewsContentFragment<*>,
    private val kind: Int
): (Any?) -> Unit {


        override operator fun invoke(p1: Any?) {
            when(kind) {
                0 -> {
                    // A non-null Boolean leads to the same toggle whether it is true or false;
                    // only null is ignored.
                    if ((p1 as Boolean?) == null) return
                    fragment.news?.apply {
                        // followed 0 becomes 1, and any other value, such as 1 or 2, becomes 0.
                        followed = if (followed == 0) 1 else 0
                        fragment.adapter?.updateFollowState(this)
                    }
                    return
                }
            }
            p1 as CommentListActivityUpdateCommentCountEvent
            if (fragment.newsId == p1.newsId ) {
                fragment.news?.apply {
                    this.commentCount = p1.commentCount
                    fragment.viewModel.loadDetailComments(this)
                }
            }
            // Recommended rows are scanned even when the open news did not match, so one event can
            // refresh both.
            fragment.adapter?.currentList?.forEachIndexed { index, it ->
                if (it is ParagraphModel.RecommendCommonNews && p1.newsId == it.news.newsId ) {
                    it.news.commentCount = p1.commentCount
                    fragment.adapter?.notifyItemChanged(index, "commentUpdate")
                }
            }
        }
    }
