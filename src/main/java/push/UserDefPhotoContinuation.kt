/*
 * Draws a 64dp square avatar: a filled circle in a colour picked from userId, with the trimmed
 * name's first character centred in white. The bitmap goes to callback. If anything throws, the
 * avatar background drawable for userId is converted to a bitmap and passed on instead.
 */
package push

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.NewsApplication
import app.dimen.CountFormatter
import app.dimen.ImageUtils
import app.dimen.ViewUtils
import app.dimen.dp

// Draws a round avatar with the first letter of the name; falls back to a default drawable on failure.
internal class UserDefPhotoContinuation(
    private val userName: String,
    private val userId: Long,
    private val callback: (Bitmap) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val callback = callback
        val userId = userId
        try {
            // Keeps only the first character and does not change its case, so "  alice" gives "a".
            var name = userName.trim().subSequence(0, 1).toString()
            if (name.isEmpty()) {
                name = "U"
            }
            val size = 64.dp.toInt()
            val bgColor = ContextCompat.getColor(
                NewsApplication.getContext(),
                CountFormatter.getAvatarBgRes(userId)
            )
            val bitmap = Bitmap.createBitmap(
                size.toInt(),
                size.toInt(),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)

            val bgPaint = Paint()
            bgPaint.color = bgColor
            bgPaint.isAntiAlias = true
            // An oval over the full square bounds is a circle touching all four edges. The corners
            // stay transparent because a new ARGB_8888 bitmap starts with all pixels cleared.
            canvas.drawOval(RectF(0f, 0f, size.toFloat(), size.toFloat()), bgPaint)

            val textPaint = Paint()
            textPaint.color = Color.WHITE
            // Glyphs are half the side length, for example 32dp text on a 64dp circle.
            textPaint.textSize = size.toFloat() / 2
            textPaint.isAntiAlias = true
            textPaint.textAlign = Paint.Align.CENTER
            // The baseline moves down by half of ascent plus descent. With a height of 64, ascent
            // -24 and descent 6, y = 32 + 9 = 41, which centres the glyph box vertically.
            canvas.drawText(
                name,
                (canvas.width / 2).toFloat(),
                canvas.height / 2 - (textPaint.descent() + textPaint.ascent()) / 2,
                textPaint
            )
            callback.invoke(bitmap)
        } catch (t: Throwable) {
            t.printStackTrace()
            // If toBitmap returns null, the !! throws here, outside any catch.
            callback.invoke(
                ImageUtils.toBitmap(
                    NewsApplication.getContext().getDrawable(CountFormatter.getAvatarBgRes(userId))
                )!!
            )
        }
    }
}
