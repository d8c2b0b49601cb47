package app.comment.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.network.rsp.comment.Comment

// Falls back to the name initials on the coloured background when the avatar fails to load
class CommentAvatarListener(private val comment: Comment, private val holder: CommentViewHolder, private val backgroundRes: Int) : RequestListener<Drawable> {
    /**
     * Initials and the per-user background are restored only when the comment has a user name;
     * otherwise onLoadFailed leaves the view as it is.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        if (comment.hasUserName()) {
            holder.binding.avatarText.text = comment.nameAsAvatar
            holder.binding.avatar.setBackgroundResource(backgroundRes)
        }
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (comment.hasUserName()) {
            holder.binding.avatarText.text = ""
        }
        // The background is cleared whether or not there is a name, so the coloured placeholder
        // set in bind never shows behind a loaded image.
        holder.binding.avatar.setBackgroundResource(0)
        return false
    }

}
