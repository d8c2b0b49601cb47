package app.dimen

import android.graphics.Bitmap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation

/** Hands a Glide bitmap load (BitmapTarget) back to the coroutine waiting for it. */
object BitmapLoader {
    /** Resumes [continuation] with [bitmap] the first time only; later calls (error, cleared) do nothing. */
    @JvmStatic
    fun resumeOnce(done: AtomicBoolean, continuation: CancellableContinuation<Bitmap?>, bitmap: Bitmap?) {
        if (done.compareAndSet(false, true) && continuation.isActive) {
            continuation.resumeWith(Result.success(bitmap))
        }
    }
}
