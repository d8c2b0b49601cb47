package app.dimen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import android.content.res.ColorStateList

object ImageUtils {

    /**
     * Makes [view] as wide and high as the resource [size] that the callers hand over: a dimension
     * gives its size; the colour resources of EmptyView's callers are no size, so the view keeps its own.
     */
    @JvmStatic
    fun setSize(view: View, size: Int) {
        if (view.resources.getResourceTypeName(size) != "dimen") return
        val params = view.layoutParams
        params.width = view.resources.getDimensionPixelSize(size)
        params.height = params.width
        view.layoutParams = params
    }

    /** Tints [view]'s image with the colour resource [colorRes]. */
    @JvmStatic
    fun setTint(view: ImageView, @ColorRes colorRes: Int) =
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(ContextCompat.getColor(view.context, colorRes)))

    /** [drawable] drawn into a bitmap of its own size (1 px where it has none). */
    @JvmStatic
    fun toBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) return null
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
