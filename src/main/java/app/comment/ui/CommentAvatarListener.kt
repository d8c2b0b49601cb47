package app.comment.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.telrenia.android.localnews.network.rsp.comment.Comment
import q7.g_2

// Falls back to the name initials on the coloured background when the avatar fails to load
class CommentAvatarListener(private val comment: Comment, private val holder: CommentViewHolder, private val backgroundRes: Int) : g_2<Drawable> {
    /**
     * Initials and the per-user background are restored only when the comment has a user name;
     * otherwise h leaves the view as it is.
     */
    override fun h(e: GlideException?): Boolean {
        if (comment.hasUserName()) {
            holder.binding.avatarText.text = comment.nameAsAvatar
            holder.binding.avatar.setBackgroundResource(backgroundRes)
        }
        return false
    }

    override fun b(resource: Drawable?): Boolean {
        if (comment.hasUserName()) {
            holder.binding.avatarText.text = ""
        }
        // The background is cleared whether or not there is a name, so the coloured placeholder
        // set in bind never shows behind a loaded image.
        holder.binding.avatar.setBackgroundResource(0)
        return false
    }

}
