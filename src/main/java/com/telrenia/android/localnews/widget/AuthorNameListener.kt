package com.telrenia.android.localnews.widget

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.R

/**
 * An [AvatarView]'s header image load: once the image shows, the name's letter is cleared; when it
 * can't be loaded, the first letter of [name] shows instead ("U" for no name).
 */
class AuthorNameListener(private val name: String, private val avatarView: AvatarView) : RequestListener<Drawable> {

    private val letterView: TextView? get() = avatarView.findViewById(R.id.text_avatar)

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        letterView?.text = if (name.isEmpty()) "U" else name.trim().take(1)
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        letterView?.text = ""
        return false
    }
}
