/*
 * Binds one reply row. It sets the avatar image or initials on a per-user background, the author
 * name, a badge for the signed-in user and the time with an optional city. It also sets an
 * optional quoted-content block and the reply text, with an optional bold @mention. Each bind
 * reassigns every view state and click handler, so a recycled holder carries nothing over from its
 * previous reply. Taps, long presses and actions go through the ClickCallback given at
 * construction, by way of listener classes that receive this holder and the reply.
 */
package app.comment.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemReplyBinding
import app.callback.ClickCallback
import app.dimen.BlockUserHelper
import app.dimen.CountFormatter
import app.dimen.ViewUtils
import app.dispatch4.ClickActionListener
import app.dispatch4.DispatchLambda
import app.dispatch4.ElectionClickHandler
import app.main.listeners.ColorRes
import app.res2.StringRes
import app.ui.base.ClickEvent
import app.user.UserCenter
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import share.image.ClickActionHandler
import share.image.ClickDispatcher

class ReplyViewHolder(val binding: ItemReplyBinding, onClickLister: ClickCallback<View, Any, ClickEvent, Unit>) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * ReplyLongClickListener and the other handlers read this to report events with the reply.
     */
    val onClickListener = onClickLister

    /**
     * The most recently bound reply; null until bind first runs.
     */
    var comment: ReplyComment? = null

    fun bind(position: Int, comment: ReplyComment, showRefer: Boolean, hideReply: Boolean) {
        this.comment = comment
        val placeHolder = CountFormatter.getAvatarBgRes(comment.userId)
        binding.avatar.setBackgroundResource(placeHolder)
        // Cleared before the branch so old initials never sit on top of a newly loaded image;
        // ReplyAvatarListener refills them if the load fails.
        binding.avatarText.text = ""
        if (comment.hasAvatar()) {
            Glide.with(binding.avatar)
                .load(comment.avatar)
                .listener(ReplyAvatarListener(comment, this))
                .into(binding.avatar)
        } else {
            // Cancels any load still aimed at this recycled view, so a previous author's avatar
            // cannot show up later.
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
        // Shown only when someone is signed in and wrote this reply.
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

        // The quote block appears only when the caller asks for it and there is quoted text;
        // otherwise it is emptied and hidden.
        if (showRefer && comment.referContent.isNotEmpty()) {
            val blockedUserIds = BlockUserHelper.blockedUserIds
            // Content quoted from a blocked user is replaced by a struck-through hint
            if (BlockUserHelper.isUserBlocked(comment.referUserId) && !hideReply) {
                // This condition matches the one in ReferContentClickListener, so the
                // struck-through hint is exactly what opens the tip popup when tapped.
                val spanString = SpannableString(binding.tvReferContent.context.getString(StringRes.App_Comment_Hint))
                spanString.setSpan(StrikethroughSpan(), 0, spanString.length, 0)
                binding.tvReferContent.setText(spanString)

                // The colour is set in both branches because a recycled TextView keeps whatever
                // colour it was given last.
                binding.tvReferContent.setTextColor(ContextCompat.getColor(binding.tvReferContent.context, ColorRes.t3))
            } else {
                binding.tvReferContent.text = comment.referContent
                binding.tvReferContent.setTextColor(ContextCompat.getColor(binding.tvReferContent.context, ColorRes.t1))
            }
            binding.tvReferContent.visibility = View.VISIBLE
        } else {
            binding.tvReferContent.text = ""
            binding.tvReferContent.visibility = View.GONE
        }

        // The adapter position is stored as replyId.
        binding.replyLikeView.replyId = position
        binding.replyLikeView.comment = comment
        if (comment.referUserName.isEmpty()) {
            binding.replyLikeView.setContentData(SpannableString(comment.content))
        } else {
            // For example, referUserName "Ann" with content "ok" gives "@Ann ok". The bold span
            // runs from 0 to 4, covering "@Ann" but not the space.
            val content = "@${comment.referUserName} ${comment.content}"
            val spanString = SpannableString(content)
            spanString.setSpan(StyleSpan(Typeface.BOLD), 0, comment.referUserName.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.replyLikeView.setContentData(spanString)
        }

        // Tapping the quote is routed to ReferContentClickListener, which needs hideReply to
        // repeat the block check.
        ViewUtils.setOnClick(binding.tvReferContent, ReferContentClickListener(comment, hideReply, this))

        binding.replyLikeView.onActionComment = { DispatchLambda(11, this, comment).invoke(it) }
        binding.replyLikeView.onActionMenu = { ClickDispatcher(12, this, comment).invoke(it) }
        binding.root.setOnLongClickListener(ReplyLongClickListener(comment, this))

        // Row, avatar and name handlers are replaced on every bind so they point at the current
        // reply.
        ViewUtils.setOnClick(binding.root, ClickActionHandler(9, this, comment))
        ViewUtils.setOnClick(binding.avatar, ClickActionListener(12, this, comment))
        ViewUtils.setOnClick(binding.name, ElectionClickHandler(12, this, comment))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
