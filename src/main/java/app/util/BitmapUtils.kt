package app.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

object BitmapUtils {
    /** [drawable] drawn at its own size; null when it has none (a plain colour or shape without size). */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap? {
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return null
        return drawable.toBitmap()
    }
}
