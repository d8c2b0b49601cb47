/*
 * Forwards the result of one Glide request to callback from a coroutine on
 * AppDispatchers.appScope.
 */
package push

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import kotlinx.coroutines.launch
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.dimen.AppDispatchers

internal class LoadBitmapTarget(
    private val url: String,
    private val callback: (Bitmap?) -> Unit
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The callback runs in a coroutine on AppDispatchers.appScope, not on the calling thread.
        AppDispatchers.appScope.launch {
            callback(resource)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    /**
     * Glide calls this when the request is cleared or its resource released, so callback can get
     * null even after it already got a bitmap.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        AppDispatchers.appScope.launch {
            callback(null)
        }
    }
}
