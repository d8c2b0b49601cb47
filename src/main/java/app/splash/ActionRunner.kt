package app.splash

import com.telrenia.android.localnews.ui.comment.CommentListFragment

/**
 * Merged lambda; [kind] picks the case. 5 (the one created: the comment list's scroll listener,
 * app.trend.ViewActionInvoker 4) loads the next page of [target]'s comments.
 */
class ActionRunner(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = (target as CommentListFragment).loadComments(false)
}
