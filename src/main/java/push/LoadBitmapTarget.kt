package push

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import kotlinx.coroutines.launch
import r7.c_2
import s7.b_2
import app.dimen.AppDispatchers

internal class LoadBitmapTarget(
    private val url: String,
    private val callback: (Bitmap?) -> Unit
) : c_2<Bitmap>() {

    override fun d(resource: Bitmap, transition: b_2<in Bitmap>?) {
        // The callback runs in a coroutine on AppDispatchers.appScope, not on the calling thread.
        AppDispatchers.appScope.launch {
            callback(resource)
        }
    }

    override fun f(errorDrawable: Drawable?) {
    }

    override fun i(placeholder: Drawable?) {
        // This path hands callback null.
        AppDispatchers.appScope.launch {
            callback(null)
        }
    }
}
