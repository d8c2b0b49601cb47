/*
 * Binds one top-level comment row. It sets the avatar image, or initials on a per-user background,
 * then the name, a badge for the signed-in user, the time with an optional city, a hot marker and
 * the comment text. It then wires the tap, long-press and action handlers, which report through
 * the callback given at construction. Every view state and handler is reassigned on each bind, so
 * a recycled holder keeps nothing from the comment it showed before.
 */
package app.comment.ui

import android.text.SpannableString
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCommentBinding
import app.callback.ClickCallback
import app.cardnews.ActionClickDispatcher
import app.dimen.CountFormatter
import app.dimen.ViewUtils
import app.ui.base.ClickEvent
import app.ui.holder.ActionLambda
import app.user.UserCenter
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.network.rsp.comment.Comment
import app.dispatch4.ClickAction
import share.image.ViewClickLambda

class CommentViewHolder(val binding: ItemCommentBinding, onClickLister: ClickCallback<View, Any, ClickEvent, Unit>) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * CommentLongClickListener and the action handlers read this to report events.
     */
    val onClickListener = onClickLister

    fun bind(position: Int, comment: Comment) {
        // The background comes from the user id. CommentAvatarListener gets the same resource so
        // it can restore it if the image fails, and it clears the background once the image
        // arrives.
        val placeHolder = CountFormatter.getAvatarBgRes(comment.userId)
        binding.avatar.setBackgroundResource(placeHolder)
        if (comment.hasAvatar()) {
            // Initials are blanked only while an image is loading; the else branch always writes
            // them.
            binding.avatarText.text = ""
            Glide.with(binding.avatar)
                .load(comment.avatar)
                .listener(CommentAvatarListener(comment, this, placeHolder))
                .into(binding.avatar)
        } else {
            // Cancels any load still aimed at this recycled view, so a previous author's avatar
            // cannot appear later.
            Glide.with(binding.avatar).clear(binding.avatar)
            if (comment.hasUserName()) {
                binding.avatarText.text = comment.nameAsAvatar
            } else {
                // Fallback letter when there is neither an avatar nor a name.
                binding.avatarText.text = "U"
            }
        }
        binding.name.text = comment.userName
        val currentUser = UserCenter.getUser()
        binding.tvMe.visibility =
            if (currentUser != null && comment.userId == currentUser.id) View.VISIBLE else View.GONE
        // Only a showLocation of exactly 1 adds the city, joined to the time by a spaced middle
        // dot.
        if (comment.showLocation == 1) {
            binding.info.text =
                "${CountFormatter.formatTime(binding.root.context, comment.createTime)}  \u00b7  ${comment.city}"
        } else {
            binding.info.text = CountFormatter.formatTime(binding.root.context, comment.createTime)
        }
        if (comment.isHot) {
            binding.icHot.visibility = View.VISIBLE
        } else {
            binding.icHot.visibility = View.GONE
        }
        binding.likeView.position = position
        binding.likeView.comment = comment
        binding.likeView.setContentData(SpannableString(comment.content))

        // The reply button of a comment row (its merged case is not in the first commit): a comment's kind, which the
        // replies page answers (a reply's answer is CLICK_COMMENT_REPLY, as ReplyViewHolder sends it).
        binding.likeView.onActionComment = { onClickListener(it, comment, ClickEvent.CLICK_COMMENT) }
        binding.likeView.onActionMenu = ViewClickLambda(7, this, comment)
        binding.root.setOnLongClickListener(CommentLongClickListener(this, comment))

        // Handlers are replaced on each bind so they always carry the comment now shown.
        ViewUtils.setOnClick(binding.root, ActionLambda(10, this, comment))
        ViewUtils.setOnClick(binding.avatar, ClickAction(9, this, comment))
        ViewUtils.setOnClick(binding.name, ActionClickDispatcher(8, this, comment))
    }

}
