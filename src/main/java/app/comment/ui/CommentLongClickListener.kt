/*
 * Turns a long press on a comment row into a CLICK_COMMENT_MENU event, sent with the comment
 * through the holder's callback.
 */
package app.comment.ui

import android.view.View
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.network.rsp.comment.Comment

class CommentLongClickListener(private val holder: CommentViewHolder, private val comment: Comment) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        holder.onClickListener.invoke(v, comment, ClickEvent.CLICK_COMMENT_MENU)
        // True consumes the long press, so the view's ordinary click does not also fire.
        return true
    }
}
