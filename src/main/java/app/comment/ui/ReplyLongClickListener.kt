/*
 * Turns a long press on a reply row into a CLICK_COMMENT_MENU event, sent with the reply through
 * the holder's callback.
 */
package app.comment.ui

import android.view.View
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment

class ReplyLongClickListener(private val comment: ReplyComment, private val holder: ReplyViewHolder) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        holder.onClickListener.invoke(v, comment, ClickEvent.CLICK_COMMENT_MENU)
        // True consumes the long press, so no ordinary click follows it.
        return true
    }
}
