package share.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A share item's image load, handed to Glide as its listener: once the image is ready, [afterRun]
 * gets the drawable (ShareItem.wrapAfterRun). A failed load leaves it uncalled.
 */
class AfterRunShareItem(private val afterRun: (Drawable) -> Unit) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        afterRun(resource)
        return false
    }
}
