/*
 * Handles taps on a reply's quoted text. When the quoted author is blocked and replies are not
 * hidden, it shows a tip popup anchored below the quote. The popup's action is built from the
 * holder, the tapped view and the reply. In every other case the tap does nothing.
 */
package app.comment.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dimen.BlockUserHelper
import app.popup.BlackContentTipPop
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment

// Shows a tip popup when the referenced content belongs to a blocked user
class ReferContentClickListener(
    private val comment: ReplyComment,
    private val hideReply: Boolean,
    private val holder: ReplyViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {

        val blockedUserIds = BlockUserHelper.blockedUserIds
        if (BlockUserHelper.isUserBlocked(comment.referUserId) && !hideReply) {
            // Without a FragmentActivity context the popup cannot be built, so the tap is dropped.
            val activity = holder.binding.tvReferContent.context as? FragmentActivity ?: return

            val pop = BlackContentTipPop(activity)
            pop.clickAction = CommentBlockClickAction(holder, view, comment)
            pop.showAsDropDown(holder.binding.tvReferContent)
        }

    }

}
