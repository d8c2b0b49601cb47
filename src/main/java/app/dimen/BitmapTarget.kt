/*
 * Connects a Glide bitmap load to a suspended coroutine. A ready bitmap resumes the continuation
 * with that bitmap, while a failed or cleared load resumes it with null.
 */
package app.dimen

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation

class BitmapTarget(
    width: Int,
    height: Int,
    private val done: AtomicBoolean,
    private val continuation: CancellableContinuation<Bitmap?>,
    source: String
) : CustomTarget<Bitmap>(width, height) {

    /**
     * Every callback passes the same done flag to BitmapLoader.resumeOnce together with its
     * result.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        BitmapLoader.resumeOnce(done, continuation, resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        BitmapLoader.resumeOnce(done, continuation, null)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        BitmapLoader.resumeOnce(done, continuation, null)
    }
}
