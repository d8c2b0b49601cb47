package app.font

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * The placeholder and error image of the app's image loads (and a plain rounded background): a
 * filled rectangle with corners of [radius] px, in [backgroundColorRes], with [iconRes] centred on
 * it, tinted with [iconColorRes]. A 0 argument keeps the default: a light grey fill, no icon, no
 * tint, square corners.
 */
class AvatarBorderTransform(
    context: Context,
    iconRes: Int = 0,
    backgroundColorRes: Int = 0,
    iconColorRes: Int = 0,
    private val radius: Int = 0
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = if (backgroundColorRes != 0) ContextCompat.getColor(context, backgroundColorRes) else 0xFFE6E8EB.toInt()
    }

    private val icon: Drawable? = if (iconRes != 0) ContextCompat.getDrawable(context, iconRes)?.mutate() else null

    init {
        if (iconColorRes != 0) {
            icon?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, iconColorRes), PorterDuff.Mode.SRC_IN)
        }
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        canvas.drawRoundRect(RectF(b), radius.toFloat(), radius.toFloat(), paint)
        icon?.let {
            // The icon keeps its own size, but never more than half of the shorter side.
            val side = minOf(b.width(), b.height()) / 2
            val w = minOf(if (it.intrinsicWidth > 0) it.intrinsicWidth else side, side)
            val h = minOf(if (it.intrinsicHeight > 0) it.intrinsicHeight else side, side)
            it.setBounds(b.centerX() - w / 2, b.centerY() - h / 2, b.centerX() + w / 2, b.centerY() + h / 2)
            it.draw(canvas)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        icon?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
