/*
 * Tells the city item decoration whether to draw a divider at a position. It returns false at the
 * first NoticeDividerItem in the fragment's adapter and at the item right after it.
 */
package app.notice

import app.decoration.CityItemDecoration
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment

class CommentNoticeDividerPredicate(private val fragment: CommentNoticeFragment) : CityItemDecoration.DividerPredicate {
    override fun shouldDrawDivider(position: Int): Boolean {
        // 不画分割线
        var lineIndex = -1
        fragment.adapter?.items?.let {
            it.forEachIndexed { index, feedItem ->
                if (feedItem is NoticeModel.NoticeDividerItem) {
                    lineIndex = index
                    // Stops at the first match, so later divider items are not considered.
                    return@let
                }

            }
        }
        // Example: a divider item at index 4 gives false for 4 and 5. With no such item, lineIndex
        // stays -1 and only position 0 gets false.
        return lineIndex != position && lineIndex + 1 != position
    }
}
