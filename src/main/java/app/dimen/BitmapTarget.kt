package app.dimen

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation

/**
 * All three callbacks share the done flag through resumeOnce, so the continuation is resumed from
 * one place.
 */
class BitmapTarget(
    width: Int,
    height: Int,
    private val done: AtomicBoolean,
    private val continuation: CancellableContinuation<Bitmap?>,
    source: String
) : r7.c_2<Bitmap>(width, height) {

    override fun d(resource: Bitmap, transition: s7.b_2<in Bitmap>?) {
        BitmapLoader.resumeOnce(done, continuation, resource)
    }

    override fun f(errorDrawable: Drawable?) {
        BitmapLoader.resumeOnce(done, continuation, null)
    }

    /**
     * This callback also resumes with null, the same as the error path.
     */
    override fun i(placeholder: Drawable?) {
        BitmapLoader.resumeOnce(done, continuation, null)
    }
}
