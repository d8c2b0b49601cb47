/*
 * A Glide listener for a news image. Successful loads display normally, and on failure it reports
 * back through a caller-supplied callback instead of letting Glide handle the error.
 */
package app.dimen

import android.graphics.drawable.Drawable
import android.view.View
import app.ui.base.ClickEvent
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News

class NewsImageLoadListener(
    private val recordFailure: Boolean,
    private val news: News,
    private val onFailure: (View, Any, ClickEvent) -> Unit,
    private val imageView: ShapeableImageView
) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        val value = news
        // When recordFailure is set, the news id is added to ViewUtils.failedOrgImageIds before
        // the callback runs.
        if (recordFailure) {
            ViewUtils.failedOrgImageIds.add(news.newsId)
        }
        // The callback receives the view, the news item and LOAD_CACHE_IMAGE_SPEC. Returning true
        // stops Glide from setting an error drawable on the target.
        onFailure(imageView, value, ClickEvent.LOAD_CACHE_IMAGE_SPEC)
        return true
    }
}
