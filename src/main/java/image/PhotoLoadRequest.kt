package image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * A photo loaded as a [width] x [height] px bitmap for [url]; [onResult] gets the bitmap, or null
 * when it can't be loaded.
 */
class PhotoLoadRequest(
    width: Float,
    height: Float,
    val url: String,
    private val onResult: (Bitmap?) -> Unit,
) : CustomTarget<Bitmap>(width.toInt(), height.toInt()) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        onResult(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        onResult(null)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
