/*
 * Loads a news item's orgImgUrl into an ImageView with Glide, with a placeholder shown while
 * loading and disk caching on. The listener consumes failures, so Glide applies no error drawable.
 */
package app.dimen

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.font.AvatarBorderTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadFailImage(imageView: ImageView, news: News) {
    val request = Glide.with(
        imageView.context
    ).load(news.orgImgUrl).listener(
        object : RequestListener<Drawable> {
            // onLoadFailed returns true, which tells Glide the event is handled, so the target's
            // own error handling is skipped; onResourceReady returns false so the target shows the image.
            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                return true
            }
        }
    )
    request.placeholder(AvatarBorderTransform(imageView.context, 0, 0, 0, 30))
    // DiskCacheStrategy.ALL caches both the original download and the transformed image.
    val builder = request.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
    // The request can be built on any dispatcher, but Glide requires into() to run on the main
    // thread, so only that call switches to Dispatchers.Main.
    withContext(Dispatchers.Main) {
        builder.into(imageView)
    }
}
