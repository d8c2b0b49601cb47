package app.comment.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.telrenia.android.localnews.network.rsp.comment.Comment
import q7.g_2

/**
 * Like ReplyAvatarListener, this changes only the initials and never the background.
 */
class CommentAvatarFallbackListener(private val comment: Comment, private val holder: StatusViewHolder) :
    g_2<Drawable> {

    override fun h(e: GlideException?): Boolean {
        if (comment.hasUserName()) {
            holder.binding.avatarText.text = comment.nameAsAvatar
        }
        return false
    }

    override fun b(resource: Drawable?): Boolean {
        if (comment.hasUserName()) {
            holder.binding.avatarText.text = ""
        }
        return false
    }
}
