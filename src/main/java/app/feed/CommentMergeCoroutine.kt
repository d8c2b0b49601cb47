/*
 * Merges a newly loaded batch of comment models into the adapter's item list in place, one new
 * item at a time. It does not notify the adapter of the change.
 */
package app.feed

import app.feed.CommentAdapter as CommentListAdapter

import com.telrenia.android.localnews.model.CommentModel

/**
 * 将新评论追加到列表中: 跳过已存在的评论, 新数据以"没有更多"结尾时先移除旧的"没有更多"提示
 */
class CommentMergeCoroutine(
    val comments: List<CommentModel>,
    val adapter: CommentListAdapter
) {
    fun merge() {
        for (newComment in comments) {
            // This is checked for each new item: while both lists end with a no-more hint, the
            // adapter's trailing hint is removed. For example, items [A, hint] merged with new [A,
            // B, hint] give [A, B, hint].
            if (comments.isNotEmpty() && adapter.items.isNotEmpty() && comments.last() is CommentModel.CommentNoMoreHint &&
                adapter.items.last() is CommentModel.CommentNoMoreHint) {
                if (adapter.items.isNotEmpty()) {
                    adapter.items.removeAt(adapter.items.size - 1)
                }
            }

            // Duplicates are found by a linear scan that compares comment.id only between items of
            // the same kind (main, secondary, more-hint), so any other kind is always appended.
            // Items added earlier in this loop are scanned too, so repeats inside the new batch
            // are dropped.
            var exists = false
            if (adapter.items.isNotEmpty()) {
                for (existingComment in adapter.items) {
                    if (existingComment is CommentModel.CommentMain && newComment is CommentModel.CommentMain) {
                        if (existingComment.comment.id == newComment.comment.id) {
                            exists = true
                            break
                        }
                    } else if (existingComment is CommentModel.CommentSecondary && newComment is CommentModel.CommentSecondary) {
                        if (existingComment.comment.id == newComment.comment.id) {
                            exists = true
                            break
                        }
                    } else if (existingComment is CommentModel.CommentMoreHint && newComment is CommentModel.CommentMoreHint) {
                        if (existingComment.comment.id == newComment.comment.id) {
                            exists = true
                            break
                        }
                    }
                }
            }
            if (!exists) {
                adapter.items.add(newComment)
            }
        }
    }
}
