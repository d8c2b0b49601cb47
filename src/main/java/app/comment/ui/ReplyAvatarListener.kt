/*
 * A Glide request listener for reply avatars. If the image fails to load, it shows the author's
 * name initials. If the image loads, it blanks the initials so they do not overlay it.
 */
package app.comment.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment

class ReplyAvatarListener(private val comment: ReplyComment, private val holder: ReplyViewHolder) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        if (comment.hasUserName()) {
            holder.binding.avatarText.text = comment.nameAsAvatar
        }
        // Both callbacks leave the text untouched when the reply has no user name, and they return
        // false so Glide still updates the target itself.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (comment.hasUserName()) {
            holder.binding.avatarText.text = ""
        }
        return false
    }

}
