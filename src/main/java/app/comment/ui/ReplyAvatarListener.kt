package app.comment.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import q7.g_2

class ReplyAvatarListener(private val comment: ReplyComment, private val holder: ReplyViewHolder) : g_2<Drawable> {
    /**
     * Initials are written only when the comment has a user name; this listener never touches the
     * background.
     */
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
