package app.dimen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import androidx.core.content.ContextCompat
import java.io.File

/** Puts the app's watermark on a post's pictures before they are uploaded. */
object WatermarkUtils {
    /**
     * Decodes the picture at [imageUri] scaled down to fit [targetWidth] x [targetHeight], draws the
     * drawable [watermarkResId] at its bottom-right corner [paddingBr] px from the edges, and writes
     * it as JPEG to [tempFile] (creating its folder). A picture that can't be read writes nothing.
     */
    fun addWatermark(
        context: Context,
        imageUri: Uri,
        targetWidth: Int,
        targetHeight: Int,
        paddingBr: Int,
        watermarkResId: Int,
        tempFile: File
    ) {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= targetWidth && bounds.outHeight / (sample * 2) >= targetHeight) sample *= 2
        val decoded = resolver.openInputStream(imageUri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: return
        val scale = minOf(1f, targetWidth.toFloat() / decoded.width, targetHeight.toFloat() / decoded.height)
        val width = (decoded.width * scale).toInt().coerceAtLeast(1)
        val height = (decoded.height * scale).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createScaledBitmap(decoded, width, height, true).copy(Bitmap.Config.ARGB_8888, true)
        ContextCompat.getDrawable(context, watermarkResId)?.let { mark ->
            // A drawable without its own size (a shape) takes a fifth of the picture.
            val markWidth = (if (mark.intrinsicWidth > 0) mark.intrinsicWidth else width / 5).coerceAtMost(width)
            val markHeight = (if (mark.intrinsicHeight > 0) mark.intrinsicHeight else height / 5).coerceAtMost(height)
            mark.setBounds(width - paddingBr - markWidth, height - paddingBr - markHeight, width - paddingBr, height - paddingBr)
            mark.draw(Canvas(bitmap))
        }
        tempFile.parentFile?.mkdirs()
        tempFile.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }
}
