/*
 * A Glide request listener for the avatars in StatusViewHolder rows. If the image fails to load,
 * it shows the author's name initials. If the image loads, it blanks the initials so they do not
 * cover it. When the comment has no user name, it leaves the text alone, and it never changes the
 * background.
 */
package app.comment.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.network.rsp.comment.Comment

class CommentAvatarFallbackListener(private val comment: Comment, private val holder: StatusViewHolder) :
    RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        if (comment.hasUserName()) {
            holder.binding.avatarText.text = comment.nameAsAvatar
        }
        // Returning false lets Glide go on with its own handling of the target.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (comment.hasUserName()) {
            holder.binding.avatarText.text = ""
        }
        return false
    }
}
