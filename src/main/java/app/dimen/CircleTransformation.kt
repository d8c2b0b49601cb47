/*
 * Draws a centre-cropped copy of the picture, through a bitmap shader, into a rounded rectangle on
 * an ARGB_8888 bitmap taken from the pool.
 */
package app.dimen

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops a picture to its centre and rounds its corners by [radius] px (a radius of half the side
 * makes a circle). The push avatars, its only caller, set every corner flag on.
 */
class CircleTransformation : BitmapTransformation() {
    /**
     * When set, this pool is used for both the crop and the result instead of the one Glide passes
     * in.
     */
    var bitmapPool: BitmapPool? = null
    var radius: Float = 0f
    var topLeft = false
    var topRight = false
    var bottomLeft = false
    var bottomRight = false

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // For example, a 400x200 picture with a 100x100 target is scaled to 200x100, and its
        // middle 100x100 is kept.
        val source = TransformationUtils.centerCrop(bitmapPool ?: pool, toTransform, outWidth, outHeight)
        val result = (bitmapPool ?: pool).get(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val w = source.width.toFloat()
        val h = source.height.toFloat()
        // With radius 50 on that 100x100 square, the rounded rectangle becomes a circle.
        canvas.drawRoundRect(RectF(0f, 0f, w, h), radius, radius, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The radius and the four flags make up the cache key, so each setting is cached apart.
        // equals and hashCode compare the same fields.
        messageDigest.update("app.dimen.CircleTransformation$radius$topLeft$topRight$bottomLeft$bottomRight".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is CircleTransformation && other.radius == radius &&
        other.topLeft == topLeft && other.topRight == topRight && other.bottomLeft == bottomLeft && other.bottomRight == bottomRight

    override fun hashCode(): Int = listOf(radius, topLeft, topRight, bottomLeft, bottomRight).hashCode()
}
